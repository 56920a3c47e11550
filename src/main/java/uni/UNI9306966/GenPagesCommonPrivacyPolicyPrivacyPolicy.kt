/*
 * Renders a static privacy policy screen: a NavBar titled 隐私政策, then a scroll area holding a
 * heading and one paragraph. setup keeps no state. The render function reads no reactive value, so
 * it returns the same tree on each render. Unlike the agreement page, its style map defines page
 * and page-body itself, so the white background and the 32rpx padding on all sides come from here.
 */
package uni.UNI9306966

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Privacy policy page, opened from the login page and the privacy consent dialog: the title
 * bar and the document as plain text.
 */
open class GenPagesCommonPrivacyPolicyPrivacyPolicy : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // The non-null assertion on getCurrentInstance() means setup works only while the
        // framework is setting up this page.
        var setup: (__props: GenPagesCommonPrivacyPolicyPrivacyPolicy) -> Any? = fun(__props: GenPagesCommonPrivacyPolicyPrivacyPolicy): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonPrivacyPolicyPrivacyPolicy
            val _cache = __ins.renderCache
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                // bgColor is not passed here, unlike on the agreement and profile pages, so the
                // bar keeps whatever background NavBar uses when that prop is absent.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "隐私政策")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("text", _uM("class" to "doc-title"), "隐私政策"),
                        _cE("text", _uM("class" to "doc-text"), "本页为本应用的隐私政策。")
                    ))
                ))
            }
        }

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
        // page and page-body both use flexGrow 1 with a 0% basis, so the scroll area fills the
        // height left below the bar.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#FFFFFF")), "page-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")), "doc-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "24rpx")), "doc-text" to _pS(_uM("fontSize" to 14, "color" to "#666666")))
            }
    }
}
