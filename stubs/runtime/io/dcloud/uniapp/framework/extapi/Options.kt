// Stand-in for the app runtime: the options and results of the router apis and app hooks.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.framework.Page

open class NavigateToFail(errMsg: String) : UniError(errMsg)

open class NavigateToOptions(
    open var url: String,
    open var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((AsyncApiResult) -> Unit)? = null
)

/**
 * This stub takes only url, as do the two classes below, whereas the runtime's options also accept
 * success, fail and complete callbacks.
 */
open class RedirectToOptions(open var url: String)

open class ReLaunchOptions(open var url: String)

open class SwitchTabOptions(open var url: String)

open class NavigateBackOptions(open var delta: Number? = null)

open class OpenDialogPageFail(errMsg: String) : UniError(errMsg)

open class OpenDialogPageOptions(
    open var url: String,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var disableEscBack: Boolean? = null,
    open var parentPage: Page? = null,
    open var triggerParentHide: Boolean? = null,
    open var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    open var fail: ((OpenDialogPageFail) -> Unit)? = null
)

open class OnLaunchOptions(open var path: String = "")

open class OnShowOptions(open var path: String = "")
