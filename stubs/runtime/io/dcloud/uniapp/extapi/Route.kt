// Stand-in for the app runtime: the router apis (interceptors run at the call, the change itself
// on the next task), dialog pages, the app-wide event bus and exit.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.UniRuntime
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.EventLoop
import io.dcloud.uts.console

open class AsyncApiSuccessResult(override val errMsg: String = "") : AsyncApiResult

/** invoke gets the options of the call; false cancels it. */
class Interceptor<T>(val invoke: (T) -> Boolean)

fun addInterceptor(name: String, interceptor: Interceptor<*>) {
    UniRuntime.interceptors.getOrPut(name) { ArrayList() }.add(interceptor)
}

// Runs change on the next task; a UniError from it is reported (or logged when nobody listens).
private fun later(change: () -> Unit, done: ((UniError?) -> Unit)? = null) {
    EventLoop.post {
        try {
            change()
        } catch (e: UniError) {
            if (done != null) done(e) else console.error(e.errMsg)
            return@post
        }
        done?.invoke(null)
    }
}

fun navigateTo(options: NavigateToOptions) {
    if (!UniRuntime.intercept("navigateTo", options)) return
    later({ UniRuntime.navigateTo(options.url) }) { e ->
        if (e == null) {
            val ok = AsyncApiSuccessResult("navigateTo:ok")
            options.success?.invoke(ok)
            options.complete?.invoke(ok)
        } else {
            val fail = NavigateToFail(e.errMsg)
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }
}

fun redirectTo(options: RedirectToOptions) {
    if (!UniRuntime.intercept("redirectTo", options)) return
    later({ UniRuntime.redirectTo(options.url) })
}

fun reLaunch(options: ReLaunchOptions) {
    if (!UniRuntime.intercept("reLaunch", options)) return
    later({ UniRuntime.reLaunch(options.url) })
}

fun switchTab(options: SwitchTabOptions) {
    if (!UniRuntime.intercept("switchTab", options)) return
    later({ UniRuntime.switchTab(options.url) })
}

fun navigateBack(options: NavigateBackOptions? = null) {
    later({ UniRuntime.navigateBack((options?.delta ?: 1).toInt()) })
}

fun openDialogPage(options: OpenDialogPageOptions) {
    later({ UniRuntime.openDialog(options.url, options) }) { e ->
        if (e == null) {
            options.success?.invoke(AsyncApiSuccessResult("openDialogPage:ok"))
        } else {
            options.fail?.invoke(OpenDialogPageFail(e.errMsg))
        }
    }
}

/** Closes the top dialog page. */
fun closeDialogPage(options: Any? = null) {
    later({ UniRuntime.closeDialog(null) })
}

@Suppress("UNCHECKED_CAST")
fun `$emit`(eventName: String, vararg args: Any?) {
    val listeners = UniRuntime.bus[eventName] ?: return
    for (l in listeners.toList()) {
        if (l.second) listeners.remove(l)
        (l.first as (Any?) -> Any?)(args.getOrNull(0))
    }
}

fun `$once`(eventName: String, callback: Function<*>) {
    UniRuntime.bus.getOrPut(eventName) { ArrayList() }.add(callback to true)
}

/** Quits the app: onExit of the app, then the host shows it exited. */
fun exit(options: Any?) {
    EventLoop.post {
        UniRuntime.appInstance?.callHook("onExit")
        UniRuntime.exited = true
    }
}
