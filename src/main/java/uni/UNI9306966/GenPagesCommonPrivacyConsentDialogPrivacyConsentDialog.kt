/*
 * Presents the privacy consent prompt on a half-transparent mask and reports the user's answer.
 * The two link handlers push the agreement and policy pages on top without closing the dialog, so
 * the user comes back to it after reading. Both buttons go through answer, which sends the boolean
 * and then closes the dialog page, so a single tap on either one finishes the dialog. The page
 * holds no state; everything it shows is fixed text.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.closeDialogPage as uni_closeDialogPage
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Dialog page opened by the app at launch: a short notice with links to the user agreement and
 * privacy policy, and agree / disagree buttons that report the choice through the
 * "privacy-consent-result" event and close the dialog.
 */
open class GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog) -> Any? = fun(__props: GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog
            val _cache = __ins.renderCache
            // Opens the user agreement page above the dialog and leaves the dialog underneath. The
            // privacy policy handler below works the same way with its own route.
            val openUserAgreement = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/common/userAgreement/userAgreement"))
            }
            val openPrivacyPolicy = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/common/privacyPolicy/privacyPolicy"))
            }
            // GenApp listens once for this event, stores the answer and, on agree, asks for the
            // notification permission.
            val answer = fun(agreed: Boolean) {
                // The event is sent before the dialog page is closed. Each tap on either button
                // does both steps, in this order.
                `$emit`("privacy-consent-result", agreed)
                uni_closeDialogPage()
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "mask"), _uA(
                    _cE("view", _uM("class" to "dialog"), _uA(
                        _cE("text", _uM("class" to "title"), "个人信息保护指引"),
                        _cE("text", _uM("class" to "content"), "请您阅读并同意以下协议后使用本应用："),
                        _cE("view", _uM("class" to "links"), _uA(
                            _cE("text", _uM("class" to "link", "onClick" to openUserAgreement), "《用户协议》"),
                            _cE("text", _uM("class" to "link", "onClick" to openPrivacyPolicy), "《隐私政策》")
                        )),
                        _cE("button", _uM("class" to "btn-agree", "open-type" to "agreePrivacyAuthorization", "onClick" to fun(){
                            // The agree button also carries open-type agreePrivacyAuthorization.
                            // Its click still goes through answer(true), the same path the reject
                            // button takes with false.
                            answer(true)
                        }), "同意"),
                        _cE("button", _uM("class" to "btn-reject", "onClick" to fun(){
                            answer(false)
                        }), "不同意")
                    ))
                ))
            }
        }

        // All of these are empty: the dialog takes no props, lists no emits or injections and
        // registers no child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Builds a new map on every read. mask fills the page with black at 0.48 alpha and centres
        // the dialog, which is 600rpx wide with 24rpx corners, in both directions.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("mask" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0.48)", "alignItems" to "center", "justifyContent" to "center")), "dialog" to _pS(_uM("width" to "600rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "backgroundColor" to "#FFFFFF")), "title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center", "marginBottom" to "24rpx")), "content" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "links" to _pS(_uM("flexDirection" to "row", "marginTop" to "16rpx", "marginBottom" to "32rpx")), "link" to _pS(_uM("fontSize" to 14, "color" to "#409EFF")), "btn-agree" to _pS(_uM("backgroundColor" to "#409EFF", "color" to "#FFFFFF", "marginBottom" to "20rpx")), "btn-reject" to _pS(_uM("backgroundColor" to "#FFFFFF", "color" to "#999999")))
            }
    }
}
