// Stand-in for the app runtime: the loading options.
package uts.sdk.modules.DCloudUniShowLoading

open class ShowLoadingOptions(open var title: String, open var mask: Boolean? = null)
