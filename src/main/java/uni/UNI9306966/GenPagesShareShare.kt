/*
 * Shows the share screen: a short description and a button. Each tap of the button calls
 * openSharePoster, which fetches the user's share link from apiGetShareUrl and opens the poster
 * page with that link and type=share in the query. If the request fails, the error is logged and a
 * toast is shown. The page holds no state; nothing is cached between taps.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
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
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Share tab: fetches the user's share link and opens the poster page with it (type "share").
 */
open class GenPagesShareShare : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesShareShare) -> Any? = fun(__props: GenPagesShareShare): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesShareShare
            val _cache = __ins.renderCache
            // The poster page decodes the link again, so it is passed encoded.
            val openSharePoster = fun(): UTSPromise<Unit> {
                // Each tap fetches the link again; the promise is not awaited by the button
                // handler.
                return wrapUTSPromise(suspend {
                    try {
                        val res = await(apiGetShareUrl())
                        // If the reply data is not a String, this cast throws and lands in the
                        // catch, the same as a failed request.
                        val link = res.data as String
                        // Encoding keeps the link's own reserved characters from breaking the
                        // outer query. For example, a link ending in ?a=1&b=2 is sent as
                        // %3Fa%3D1%26b%3D2, so its & is not read as the start of another poster
                        // parameter.
                        uni_navigateTo(NavigateToOptions(url = "/pages/poster/poster?link=${encodeURIComponent(link)}&type=share"))
                    }
                     catch (e: Throwable) {
                        // Covers both the request and the cast; in either case the user stays on
                        // this page.
                        console.log("获取分享链接失败", e)
                        uni_showToast(ShowToastOptions(title = "获取分享链接失败", icon = "none"))
                    }
                })
            }
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "推广", "showBack" to false)),
                    _cE("view", _uM("class" to "card"), _uA(
                        _cE("text", _uM("class" to "share-desc"), "分享您的专属推广海报"),
                        _cE("button", _uM("class" to "share-btn", "onClick" to openSharePoster), "生成推广海报")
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
                // A getter that builds a new map on each read; the lazy styles property reads it
                // once and caches the normalized result.
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F8FAFF")), "share-desc" to _pS(_uM("fontSize" to 14, "color" to "#666666", "marginBottom" to "32rpx")), "share-btn" to _pS(_uM("backgroundColor" to "#409EFF", "color" to "#FFFFFF")))
            }
    }
}
