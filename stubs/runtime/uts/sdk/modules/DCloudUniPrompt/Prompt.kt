// Stand-in for the app runtime: the toast options.
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(open var title: String, open var icon: String? = null, open var position: String? = null)
