/*
 * Replaces the AppConfig defaults with fixed literals for the app's name, identifier, version
 * name, version code and compiler version.
 */
package uni.UNI9306966

import io.dcloud.uniapp.appframe.AppConfig

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class UniAppConfig : AppConfig() {
    override var name: String = "微狐助手"
    override var appid: String = "__UNI__APPID_PLACEHOLDER"
    override var versionName: String = "1.0.1"
    /**
     * Like the version name, the version code is kept as a string.
     */
    override var versionCode: String = "107"
    override var uniCompilerVersion: String = "5.15"
}
