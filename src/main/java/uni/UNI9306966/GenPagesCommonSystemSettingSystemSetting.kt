/*
 * Builds a system settings page that shows the signed-in phone number masked, with buttons to
 * change it, log out, or open a customer-service QR dialog for cancelling the account. The
 * companion's setup function creates two reactive refs, the phone number and the dialog flag,
 * defines handlers that read and write them, and returns a render function that turns them into
 * the view tree. Each time the page is shown the user info is fetched again and the number ref is
 * updated, which re-renders the masked value. Logout clears local storage but restores the privacy
 * consent status first read out, while the account-cancellation routine clears all storage before
 * relaunching to login. Styles come from a static class map merged once, lazily.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.clearStorageSync as uni_clearStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import io.dcloud.uts.substring
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose behaviour lives entirely in the companion: setup supplies state and the
 * render function, and the other companion fields describe props, emits and styles to the
 * framework.
 */
open class GenPagesCommonSystemSettingSystemSetting : Page {
    /**
     * Both arguments go straight to Page; the instance holds no fields of its own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance during setup; the refs and closures created here are shared
        // by the handlers and the returned render function for the page's lifetime.
        var setup: (__props: GenPagesCommonSystemSettingSystemSetting) -> Any? = fun(__props: GenPagesCommonSystemSettingSystemSetting): Any? {
            // getCurrentInstance only yields an instance while setup is running, hence the
            // non-null assertion here rather than inside a handler.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonSystemSettingSystemSetting
            val _cache = __ins.renderCache
            // Starts empty, so until the first fetch succeeds formatMobile gets an empty string
            // and shows nothing.
            val mobile = ref("")
            // Drives the v-if branch of the render function; true mounts the customer QR dialog
            // over the page.
            val customerQrVisible = ref(false)
            // Fetches the user profile and copies its mobile field into the ref; any failure,
            // including a missing or non-string mobile that makes the cast throw, lands in the
            // catch and leaves the previous value in place.
            val loadUserPhone = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val res = await(apiUserInfo())
                        val data = res.data as UTSJSONObject
                        // Assigning the ref is what makes the rendered phone text update.
                        mobile.value = data.get("mobile") as String
                    }
                     catch (e: Throwable) {
                        console.log("获取用户信息失败", e)
                    }
                })
            }
            // Masks only 11-character numbers: "13812345678" keeps indices 0..2 and 7 onward,
            // giving "138****5678". Any other length, including the empty starting value, is
            // returned unchanged.
            val formatMobile = fun(s: String): String {
                if (s.length == 11) {
                    return s.substring(0, 3) + "****" + s.substring(7)
                }
                return s
            }
            // Navigates to the change-mobile page; because loadUserPhone runs on every page show,
            // coming back here refreshes the displayed number.
            val changePhone = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/common/changMobile/changMobile"))
            }
            // The cancel-account button only opens the customer-service dialog; it does not call
            // cancelAccount.
            val handleCancelAccount = fun(){
                customerQrVisible.value = true
            }
            val closeCustomerDialog = fun(){
                customerQrVisible.value = false
            }
            // Calls the cancellation API behind a masked loading overlay, so taps are blocked
            // while the request is pending.
            val cancelAccount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    uni_showLoading(ShowLoadingOptions(title = "注销中...", mask = true))
                    try {
                        await(apiCancelAccount())
                        // The loading overlay is hidden on both the success and failure paths, so
                        // it never stays up after the request settles.
                        uni_hideLoading(null)
                        // Unlike logout, this clears every stored key, including the privacy
                        // consent status.
                        uni_clearStorageSync()
                        uni_showToast(ShowToastOptions(title = "注销成功", icon = "success"))
                        // The 800 ms delay lets the success toast show before reLaunch replaces
                        // the whole page stack with the login page.
                        setTimeout(fun(){
                            uni_reLaunch(ReLaunchOptions(url = "/pages/register/login/login"))
                        }, 800)
                    }
                     catch (e: Throwable) {
                        uni_hideLoading(null)
                        console.log("注销账号失败:", e)
                        // Fallback text used when the thrown value carries no usable message.
                        var msg = "注销失败，请稍后重试"
                        try {
                            // If the error is not a UTSError the cast throws, the inner catch
                            // swallows it, and msg keeps the fallback text.
                            msg = (e as UTSError).message
                        }
                         catch (msgErr: Throwable) {}
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    }
                })
            }
            // Asks for confirmation first; nothing is cleared unless the user taps confirm, and
            // cancelling the modal does nothing.
            val handleLogout = fun(){
                uni_showModal(ShowModalOptions(title = "提示", content = "确定要退出登录吗？", success = fun(res: ShowModalSuccess){
                    if (res.confirm) {
                        try {
                            // 保留隐私政策同意状态后再清空其余本地缓存。
                            val consentStatus = getPrivacyConsentStatus()
                            // Must come after the consent status is read, otherwise the value to
                            // restore would already be gone.
                            uni_clearStorageSync()
                            // An empty status means nothing was stored, so the key is left absent
                            // rather than written as an empty string.
                            if (consentStatus.length > 0) {
                                uni_setStorageSync(PRIVACY_CONSENT_STORAGE_KEY, consentStatus)
                            }
                            // reLaunch discards the page stack so back navigation cannot return to
                            // logged-in pages.
                            uni_reLaunch(ReLaunchOptions(url = "/pages/register/login/login"))
                        }
                         catch (e: Throwable) {
                            console.log("退出登录失败:", e)
                            uni_showToast(ShowToastOptions(title = "退出失败", icon = "none"))
                        }
                    }
                }
))
            }
            // Fires on first display and again whenever the page returns to the foreground, each
            // time starting a fresh fetch without awaiting it.
            onPageShow(fun(){
                loadUserPhone()
            }
            )
            // Render function re-run by the framework whenever mobile or customerQrVisible
            // changes.
            return fun(): Any? {
                // NavBar is resolved here from the shared component class rather than listed in
                // the components map below.
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                // Root layout: a navigation bar, a scrollable body holding the phone card and the
                // logout/cancel buttons, then the optional dialog overlay.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "系统设置", "bgColor" to "transparent")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card phone-card"), _uA(
                            _cE("text", _uM("class" to "section-title"), "登录账号"),
                            _cE("view", _uM("class" to "phone-row"), _uA(
                                _cE("view", _uM("class" to "phone-left"), _uA(
                                    _cE("text", _uM("class" to "phone-label"), "当前手机号"),
                                    _cE("text", _uM("class" to "phone-value"), _tD(formatMobile(mobile.value)), 1)
                                )),
                                _cE("view", _uM("class" to "change-btn", "onClick" to changePhone), _uA(
                                    _cE("text", _uM("class" to "change-btn-text"), "更换")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "logout-area"), _uA(
                            _cE("view", _uM("class" to "logout-btn", "hover-class" to "logout-btn-hover", "onClick" to handleLogout), _uA(
                                _cE("text", _uM("class" to "logout-btn-text"), "退出登录")
                            )),
                            _cE("view", _uM("class" to "cancel-account-btn", "hover-class" to "cancel-account-btn-hover", "onClick" to handleCancelAccount), _uA(
                                _cE("text", _uM("class" to "cancel-account-btn-text"), "注销账号")
                            ))
                        ))
                    )),
                    if (isTrue(customerQrVisible.value)) {
                        // Tapping the dimmed mask outside the dialog closes it; the inner view
                        // below stops click propagation so taps inside the dialog do not reach
                        // this handler.
                        _cE("view", _uM("key" to 0, "class" to "customer-dialog-mask", "onClick" to closeCustomerDialog), _uA(
                            _cE("view", _uM("class" to "customer-dialog", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "customer-dialog-close", "hover-class" to "customer-dialog-close-pressed", "onClick" to closeCustomerDialog), _uA(
                                    _cE("text", _uM("class" to "customer-dialog-close-text"), "×")
                                )),
                                _cE("text", _uM("class" to "customer-dialog-title"), "微信客服"),
                                _cE("text", _uM("class" to "customer-dialog-desc"), "如需注销账号，请微信扫码联系客服处理"),
                                _cE("view", _uM("class" to "customer-qrcode-box"), _uA(
                                    _cE("image", _uM("class" to "customer-qrcode", "src" to "/static/images/index/kf.png", "mode" to "aspectFit"))
                                )),
                                _cE("text", _uM("class" to "customer-dialog-tip"), "请使用微信扫一扫")
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        // Comment placeholder that keeps the child slot when the dialog is hidden,
                        // so toggling the flag swaps nodes in place.
                        _cC("v-if", true)
                    }
                ))
            }
        }

        // The page declares no props, emits, injections or locally registered components, so these
        // stay empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Merges the class map once on first access; styles0 itself is a getter that builds a
        // fresh map every time it is read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
         }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Maps each class used in the render function to its style properties; the
                // "@TRANSITION" entry repeats the 0.2s ease transition for the logout and cancel
                // buttons, whose hover classes scale them to 0.97.
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F8FAFF")), "page-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0)), "phone-card" to _pS(_uM("flexDirection" to "column")), "section-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "24rpx")), "phone-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "phone-left" to _pS(_uM("flexDirection" to "column")), "phone-label" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginBottom" to "8rpx")), "phone-value" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "change-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "32rpx", "paddingBottom" to "12rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundImage" to "linear-gradient(to right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "alignItems" to "center", "justifyContent" to "center")), "change-btn-text" to _pS(_uM("fontSize" to 13, "color" to "#FFFFFF", "fontWeight" to 500)), "logout-area" to _pS(_uM("paddingTop" to "60rpx", "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "alignItems" to "center")), "logout-btn" to _pS(_uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#F56C6C", "borderRightColor" to "#F56C6C", "borderBottomColor" to "#F56C6C", "borderLeftColor" to "#F56C6C", "alignItems" to "center", "justifyContent" to "center", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease")), "logout-btn-hover" to _pS(_uM("backgroundColor" to "#FEF0F0", "transform" to "scale(0.97)")), "logout-btn-text" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#F56C6C")), "cancel-account-btn" to _pS(_uM("width" to "100%", "height" to "88rpx", "marginTop" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#D8DDE6", "borderRightColor" to "#D8DDE6", "borderBottomColor" to "#D8DDE6", "borderLeftColor" to "#D8DDE6", "alignItems" to "center", "justifyContent" to "center", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease")), "cancel-account-btn-hover" to _pS(_uM("backgroundColor" to "#F5F7FA", "transform" to "scale(0.97)")), "cancel-account-btn-text" to _pS(_uM("fontSize" to 15, "color" to "#666666")), "customer-dialog-mask" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 100, "backgroundColor" to "rgba(0,0,0,0.48)", "alignItems" to "center", "justifyContent" to "center")), "customer-dialog" to _pS(_uM("width" to "560rpx", "paddingTop" to "44rpx", "paddingRight" to "40rpx", "paddingBottom" to "38rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#FFFFFF", "alignItems" to "center", "position" to "relative", "boxShadow" to "0 16rpx 48rpx rgba(0, 0, 0, 0.18)")), "customer-dialog-close" to _pS(_uM("position" to "absolute", "top" to "20rpx", "right" to "20rpx", "width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#F2F5F9", "alignItems" to "center", "justifyContent" to "center")), "customer-dialog-close-pressed" to _pS(_uM("backgroundColor" to "#E2E8F0")), "customer-dialog-close-text" to _pS(_uM("fontSize" to "42rpx", "lineHeight" to "46rpx", "color" to "#64748B", "fontWeight" to 300)), "customer-dialog-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to 600, "color" to "#172033", "marginTop" to "8rpx", "marginBottom" to "14rpx")), "customer-dialog-desc" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to "38rpx", "color" to "#7B8798", "marginBottom" to "30rpx", "textAlign" to "center")), "customer-qrcode-box" to _pS(_uM("width" to "340rpx", "height" to "340rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#F7FAFE", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#E2EDFA", "borderRightColor" to "#E2EDFA", "borderBottomColor" to "#E2EDFA", "borderLeftColor" to "#E2EDFA", "alignItems" to "center", "justifyContent" to "center")), "customer-qrcode" to _pS(_uM("width" to "300rpx", "height" to "300rpx")), "customer-dialog-tip" to _pS(_uM("fontSize" to "24rpx", "color" to "#4096FF", "marginTop" to "24rpx")), "@TRANSITION" to _uM("logout-btn" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"), "cancel-account-btn" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease")))
            }
        
    }
}
