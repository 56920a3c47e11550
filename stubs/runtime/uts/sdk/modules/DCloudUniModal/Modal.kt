// Stand-in for the app runtime: the modal options and the user's answer.
package uts.sdk.modules.DCloudUniModal

open class ShowModalSuccess(open var confirm: Boolean, open var cancel: Boolean)

open class ShowModalOptions(open var title: String? = null, open var content: String? = null, open var success: ((ShowModalSuccess) -> Unit)? = null)
