/*
 * Shows one switch for push notifications and keeps it in step with the stored push client id and
 * a user-rejected flag. The start value is read once in setup. Turning the switch on clears the
 * flag, asks for the POST_NOTIFICATIONS permission, gets a client id through requestPushClientId
 * and uploads it; only a successful upload sets the switch to on. Turning it off sets the flag and
 * the switch at once, with no server call.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Message settings: one switch for push notifications. It is on while a push client id is stored
 * and the user has not turned notifications off here.
 */
open class GenPagesCommonMessageNotifyMessageNotify : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesCommonMessageNotifyMessageNotify) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonMessageNotifyMessageNotify
            val _cache = __ins.renderCache
            // Read once per page instance. A later change to this storage key is not seen until
            // setup runs again.
            val storedCid = uni_getStorageSync("pushClientId")
            val pushOn = ref(storedCid != null && storedCid !== "" && !hasRejectedAutoNotificationRequest())
            // Uploads the client id once it is known; only then the switch shows on.
            val uploadClientId = fun(cid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        await(apiUpdatePushClientId(cid))
                        pushOn.value = true
                        uni_showToast(ShowToastOptions(title = "已开启消息通知", icon = "success"))
                    } catch (e: Throwable) {
                        console.log("上报推送客户端标识失败", e)
                        uni_showToast(ShowToastOptions(title = "开启失败，请稍后重试", icon = "none"))
                    }
                })
            }
            // The rejected flag is cleared first, so it stays cleared even if permission is then
            // denied or the upload fails.
            val turnOn = fun() {
                setAutoNotificationRequestRejected(false)
                // The first callback runs when permission is granted: it fetches a client id and
                // uploads it. The second runs when permission is denied: it forces the switch off
                // and points the user to system settings. getUniActivity() is asserted non-null,
                // so a missing activity throws here.
                UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, _uA("android.permission.POST_NOTIFICATIONS"), fun(_: Boolean, _: UTSArray<String>) {
                    requestPushClientId(false, fun(cid: String) {
                        uploadClientId(cid)
                    })
                }, fun(_: Boolean, _: UTSArray<String>) {
                    pushOn.value = false
                    uni_showToast(ShowToastOptions(title = "请在系统设置中开启通知权限", icon = "none"))
                })
            }
            // e.detail.value is the switch's new position, so true means the user has just turned
            // it on.
            val onSwitchChange = fun(e: UniSwitchChangeEvent) {
                if (e.detail.value) {
                    turnOn()
                } else {
                    // Sets the rejected flag that the start value in setup checks. The switch then
                    // opens as off next time, even if a client id is still stored.
                    setAutoNotificationRequestRejected(true)
                    pushOn.value = false
                    uni_showToast(ShowToastOptions(title = "已关闭消息通知", icon = "none"))
                }
            }
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "消息设置", "bgColor" to "transparent")),
                    _cE("view", _uM("class" to "page-body"), _uA(
                        _cE("view", _uM("class" to "card notify-row"), _uA(
                            _cE("text", _uM("class" to "notify-label"), "推送通知"),
                            _cE("switch", _uM("checked" to pushOn.value, "onChange" to onSwitchChange), null, 8, _uA(
                                "checked"
                            ))
                        ))
                    ))
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // The row places the label at the left and pushes the switch to the right edge with
        // space-between.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("notify-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "notify-label" to _pS(_uM("fontSize" to 15, "color" to "#333333")))
            }
    }
}
