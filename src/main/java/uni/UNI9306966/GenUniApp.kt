/*
 * Declares the app's root class, an open, empty subclass of UniApp.
 */
package uni.UNI9306966

import io.dcloud.uniapp.framework.UniApp

open class GenUniApp : UniApp()
