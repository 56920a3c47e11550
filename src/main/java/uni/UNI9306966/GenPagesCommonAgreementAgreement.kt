/*
 * Renders a fixed sign-agreement screen: a NavBar titled 签署协议 on a transparent background, then a
 * vertical scroll area holding one card with a heading and a single line of body text. setup keeps
 * no state and registers no handlers. The function it returns reads no reactive value, so it
 * builds the same tree on each render. The companion's style map supplies rules only for the
 * heading and body text classes.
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
 * Sign-agreement page. No api serves the document, so it is shown as plain text.
 */
open class GenPagesCommonAgreementAgreement : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // getCurrentInstance() is asserted non-null, so setup works only while the framework is
        // setting up this page; anywhere else the assertion throws.
        var setup: (__props: GenPagesCommonAgreementAgreement) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonAgreementAgreement
            val _cache = __ins.renderCache
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "签署协议", "bgColor" to "transparent")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("text", _uM("class" to "agreement-title"), "推广合作协议"),
                            _cE("text", _uM("class" to "agreement-text"), "协议正文以双方签署的正式文本为准。")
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
        // Evaluated once, on first read, and then kept. styles0 builds a new map on every call, so
        // this lazy wrapper is what holds a single instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Styles only agreement-title and agreement-text. Font sizes are plain numbers, while
        // margin and line height are rpx strings.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("agreement-title" to _pS(_uM("fontSize" to 17, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "24rpx")), "agreement-text" to _pS(_uM("fontSize" to 14, "lineHeight" to "44rpx", "color" to "#666666")))
            }
    }
}
