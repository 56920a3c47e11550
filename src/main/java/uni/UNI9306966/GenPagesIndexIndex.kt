/*
 * Shows the home screen: a card with six product rows, each opening the set-price page with a
 * fixed type string in the query. The page has no state. Setup returns a render function whose row
 * click handlers all go through goSetPrice, which only builds the URL and navigates.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
 * Home tab (the entry page): the six products, each opening the set-price page with its type.
 */
open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Holds no refs, so the render function's output never changes after the first render.
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props: GenPagesIndexIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            // The set-price page is guarded, so without a token the route guard opens login.
            val goSetPrice = fun(type: String) {
                // The type is concatenated without encoding, which works because every caller
                // passes a fixed identifier with no reserved URL characters. For example, the PM
                // row opens /pages/setPrice/setPrice?type=productMatch.
                uni_navigateTo(NavigateToOptions(url = "/pages/setPrice/setPrice?type=" + type))
            }
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "首页", "showBack" to false)),
                    _cE("view", _uM("class" to "card"), _uA(
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("pis") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "PIS")
                        )),
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("productMatch") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "PM")
                        )),
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("reject") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "驳查")
                        )),
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("reportCompany") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "企业征信")
                        )),
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("case") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "案件")
                        )),
                        _cE("view", _uM("class" to "product", "onClick" to fun(){ goSetPrice("jr") }), _uA(
                            _cE("text", _uM("class" to "product-name"), "司法降级")
                        ))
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
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A getter that builds a new map on each read; only the styles property above
                // reads it.
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F8FAFF")), "product" to _pS(_uM("paddingTop" to "28rpx", "paddingBottom" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomColor" to "#EEEEEE")), "product-name" to _pS(_uM("fontSize" to 16, "color" to "#333333")))
            }
    }
}
