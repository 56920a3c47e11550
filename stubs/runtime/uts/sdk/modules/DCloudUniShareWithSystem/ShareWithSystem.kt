// Stand-in for the app runtime: the system share sheet's option and result types.
package uts.sdk.modules.DCloudUniShareWithSystem

class ShareWithSystemOptions(val type: String? = null, val imageUrl: String? = null, val success: ((ShareWithSystemSuccess) -> Unit)? = null, val fail: ((Any) -> Unit)? = null)
class ShareWithSystemSuccess(val errMsg: String)
