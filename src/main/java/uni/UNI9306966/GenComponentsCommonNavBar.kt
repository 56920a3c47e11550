/*
 * Draws a custom top navigation bar whose title, back-button visibility, background colour and
 * title colour come from component props. The setup step reads the device status-bar height once,
 * then returns a render function that lays out a status-bar spacer above a row with left, centre
 * and right areas. Tapping the back button goes back one page, or relaunches the home page when
 * there is no page to go back to. The right area renders whatever the parent passes in its "right"
 * slot.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

/**
 * Each prop accessor reads and writes by its key in the instance's prop map, casting to the
 * declared type.
 */
open class GenComponentsCommonNavBar : VueComponent {
    private val titleDelegate: Map<String, Any?>
    open var title: String
        get() = titleDelegate["title"] as String
        set(value) {
            titleDelegate["title"] = value
        }
    private val showBackDelegate: Map<String, Any?>
    open var showBack: Boolean
        get() = showBackDelegate["showBack"] as Boolean
        set(value) {
            showBackDelegate["showBack"] = value
        }
    private val bgColorDelegate: Map<String, Any?>
    open var bgColor: String
        get() = bgColorDelegate["bgColor"] as String
        set(value) {
            bgColorDelegate["bgColor"] = value
        }
    private val titleColorDelegate: Map<String, Any?>
    open var titleColor: String
        get() = titleColorDelegate["titleColor"] as String
        set(value) {
            titleColorDelegate["titleColor"] = value
        }
    /**
     * All four delegates point at the same `$props` map, so a getter sees whatever value the
     * parent currently passes for that key.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        this.titleDelegate = `$props`
        this.showBackDelegate = `$props`
        this.bgColorDelegate = `$props`
        this.titleColorDelegate = `$props`
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Defaults apply when the parent omits a prop: an empty title, a visible back button,
         * near-opaque white background and dark grey title text.
         */
        var props = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "showBack" to _uM("type" to "Boolean", "default" to true), "bgColor" to _uM("type" to "String", "default" to "rgba(255, 255, 255, 0.95)"), "titleColor" to _uM("type" to "String", "default" to "#333333")))
        var propsNeedCastKeys = _uA(
            "title",
            "showBack",
            "bgColor",
            "titleColor"
        )
        var emits: Map<String, Any?> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once on first use from styles0 and then reused by every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }
        /**
         * Runs once per instance; statusBarHeight and goBack are captured by the returned render
         * function, so the height is not re-read on later renders.
         */
        var setup: (props: GenComponentsCommonNavBar) -> Any? = { _: GenComponentsCommonNavBar ->
            val instance = getCurrentInstance()!!
            val ctx = instance.proxy as GenComponentsCommonNavBar
            instance.renderCache
            var statusBarHeight: Number = 44
            // Keep the default height when the system info cannot be read
            try {
                // The value is used as pixels in the status-bar spacer below.
                statusBarHeight = (getSystemInfoSync()).statusBarHeight
            }
             catch (e: Throwable) {
            }
            // Go back if there is a previous page, otherwise relaunch the home page
            fun gen_goBack_fn() {
                val pages = getCurrentPages()
                // A stack of two pages has length 2, so it pops one page; a stack of one, or a
                // null result, falls through to the relaunch.
                if (pages != null && pages.length > 1) {
                    navigateBack(NavigateBackOptions(delta = 1))
                } else {
                    reLaunch(ReLaunchOptions(url = "/pages/index/index"))
                }
            }
            val goBack = ::gen_goBack_fn
            fun(): Any? {
                // The spacer height joins the number with "px", so a status-bar height of 44
                // becomes "44px" and the nav row sits just below the system status bar.
                return _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("backgroundColor" to ctx.bgColor))), _uA(
                    _cE("view", _uM("class" to "status-bar", "style" to _nS(_uM("height" to (unref(statusBarHeight) + "px")))), null, 4),
                    _cE("view", _uM("class" to "nav-row"), _uA(
                        _cE("view", _uM("class" to "nav-left"), _uA(
                            if (isTrue(ctx.showBack)) {
                                // Only created when showBack is true; the click handler is the
                                // goBack function from setup.
                                _cE("view", _uM("key" to 0, "class" to "back-btn", "onClick" to goBack), _uA(
                                    _cE("image", _uM("class" to "back-icon-img", "src" to "/static/icon/left.png", "mode" to "aspectFit"))
                                ))
                            } else {
                                // A comment placeholder stands in for the hidden button, and the
                                // left area keeps its fixed width so the title does not shift.
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "nav-center"), _uA(
                            _cE("text", _uM("class" to "nav-title", "style" to _nS(_uM("color" to ctx.titleColor))), _tD(ctx.title), 5)
                        )),
                        _cE("view", _uM("class" to "nav-right"), _uA(
                            renderSlot(ctx.`$slots`, "right")
                        ))
                    ))
                ), 4)
            }
        }
        /**
         * Maps each class name used in the render function to its style declarations.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // nav-left and nav-right are both 100rpx wide while nav-center takes the remaining
                // space, which keeps the title centred in the 750rpx bar whether or not the back
                // button or right slot content is shown; "lines" 1 limits the title to a single
                // line.
                return _uM("nav-bar" to _pS(_uM("width" to "750rpx", "flexDirection" to "column", "zIndex" to 100, "position" to "relative")), "status-bar" to _pS(_uM("width" to "750rpx")), "nav-row" to _pS(_uM("width" to "750rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center")), "nav-left" to _pS(_uM("width" to "100rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "20rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "backgroundColor" to "rgba(255,255,255,0.45)", "alignItems" to "center", "justifyContent" to "center", "boxShadow" to "0 0 4rpx #ffffff45")), "back-icon-img" to _pS(_uM("width" to "40rpx", "height" to "40rpx")), "nav-center" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "alignItems" to "center", "justifyContent" to "center")), "nav-title" to _pS(_uM("fontSize" to 17, "fontWeight" to "bold", "lines" to 1)), "nav-right" to _pS(_uM("width" to "100rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "paddingRight" to "20rpx")))
            }
    }
}
