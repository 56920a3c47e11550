/*
 * Shows a page with a navigation bar titled 详情 over an embedded web view whose address comes from
 * the url load option. setup creates the url ref, registers onLoad to fill it, and returns a
 * render function that reads url.value, so the web view's src updates once loading sets it.
 */
package uni.UNI9306966

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent

open class GenPagesCommonWebviewWebview : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer)
    companion object {
        var setup = fun(__props: GenPagesCommonWebviewWebview): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonWebviewWebview
            var _cache = __ins.renderCache
            // Starts empty and stays empty unless a non-empty url option is given.
            val url = ref("");
            onLoad(fun(options: OnLoadOptions?){
                if (options != null) {
                    val rawUrl = options.get("url") as String
                    if (rawUrl.length > 0) {
                        // The option is URI-decoded before use, and a null result from decoding
                        // falls back to an empty string.
                        url.value = decodeURIComponent(rawUrl) ?: ""
                    }
                }
            }
            );
            // Passed to the web view as onMessage; it logs each event and changes no state.
            val onMessage = fun(event: Any) {
                console.log("webview message:", event)
            }
            ;
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                val _component_web_view = resolveComponent("web-view")
                // On the web view, flag 8 with the "src" list marks src as the prop that is
                // checked for changes on re-render.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "详情")),
                    _cE("view", _uM("class" to "webview-wrap"), _uA(
                        _cV(_component_web_view, _uM("src" to url.value, "onMessage" to onMessage), null, 8, _uA(
                            "src"
                        ))
                    ))
                ))
            }
        }
        ;
        // Normalised once on first access, while styles0 builds a fresh map on each read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#FFFFFF")), "webview-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
            }
        var inheritAttrs = true
        // No injections, emits, props or child components are declared here, because NavBar and
        // web-view are resolved at render time instead.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
