/*
 * Renders the user centre page with the profile header, an asset card with a withdraw button, two
 * grids of function entries, and an optional customer-service QR dialog. `setup` creates reactive
 * refs, refreshes them from `apiUserInfo` each time the page is shown, and returns a render
 * function that reads those refs. The event handlers live in the companion object outside the
 * setup closure, so each one receives the refs it changes as parameters. `goWithdraw` and the
 * dialog handlers share state only through these refs. Static styles are built once through a lazy
 * property.
 */
package uni.UNI9306966

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.extapi.clearStorageSync as uni_clearStorageSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.substring
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose template, state and handlers are all defined in the companion object; the
 * instance itself carries no fields.
 */
open class GenPagesUserUser : Page {
    /**
     * Passes the internal instance and renderer straight to `Page`; the page is set up by the
     * companion `setup` function, not by this constructor.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Holds the component options read by the framework: setup, props, emits, components and
     * styles. Every handler here is a plain function without access to setup locals, which is why
     * the refs are passed in explicitly.
     */
    companion object {
        /**
         * Runs once per page instance. It creates the state refs, registers lifecycle hooks and
         * returns the render closure that captures those refs.
         */
        var setup = fun(__props: GenPagesUserUser): Any {
            // The non-null assertion throws if this runs outside an active component setup, where
            // no current instance exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserUser
            val _cache = __ins.renderCache
            // Shows as an empty name until `loadUserInfo` fills it from the response.
            val nickname = ref("")
            // Only read by the template; `loadUserInfo` does not set it, so the avatar stays on
            // this default image.
            val avatar = ref("/static/avater.png")
            val mobile = ref("")
            // Held as a string rather than a Boolean because `loadUserInfo` casts the `isBind`
            // field to String; the template never reads it.
            val isBind = ref("false")
            // Displayed as-is in the asset card, so it shows "0" until the first successful load.
            val availableBalance = ref("0")
            /**
             * 提现页跳转锁：防止快速点击重复 navigateTo
             */
            val isNavigatingToWithdraw = ref(false)
            /**
             * 客服二维码弹窗显示开关
             */
            val customerQrVisible = ref(false)
            onLoad(fun(_: OnLoadOptions){}
            )
            // Reloads on every show, not just the first load, so the balance and profile are
            // re-fetched when returning from pages such as withdraw or user information.
            onPageShow(fun() {
                loadUserInfo(nickname, isBind, mobile, availableBalance)
            }
            )
            // The render closure reads each ref's `.value`, so assigning any of them makes the
            // page re-render; patch flag 1 marks text-only dynamic nodes and 8 marks the listed
            // dynamic props.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("image", _uM("class" to "page-bg", "src" to "/static/images/user/bg.jpg", "mode" to "aspectFill")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "header"), _uA(
                            _cE("view", _uM("class" to "user-box", "onClick" to ::goUserInformation), _uA(
                                _cE("view", _uM("class" to "left"), _uA(
                                    _cE("text", _uM("class" to "name"), _tD(nickname.value), 1 /* TEXT */),
                                    _cE("view", _uM("class" to "phone-row"), _uA(
                                        _cE("text", _uM("class" to "phone"), _tD(formatMobile(mobile.value)), 1 /* TEXT */),
                                        _cE("view", _uM("class" to "tag"), _uA(
                                            _cE("text", _uM("class" to "tag-text"), "代理")
                                        ))
                                    ))
                                )),
                                _cE("image", _uM("class" to "avatar", "src" to avatar.value, "mode" to "aspectFill"), null, 8 /* PROPS */, _uA(
                                    "src"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "asset-card"), _uA(
                            _cE("image", _uM("class" to "asset-bg", "src" to "/static/images/user/withdraw.png", "mode" to "aspectFill")),
                            _cE("view", _uM("class" to "asset-card-top"), _uA(
                                _cE("view", _uM("class" to "asset-content"), _uA(
                                    _cE("text", _uM("class" to "asset-title"), "代理人资产（元）"),
                                    _cE("text", _uM("class" to "asset-money"), _tD(availableBalance.value), 1 /* TEXT */)
                                )),
                                _cE("button", _uM("class" to "withdraw-btn", "disabled" to isNavigatingToWithdraw.value, "onClick" to fun(){
                                    // Passes the lock ref; the button's `disabled` binding reads
                                    // the same ref, so it greys out while navigation is in
                                    // progress.
                                    goWithdraw(isNavigatingToWithdraw)
                                }
                                ), "提现", 8 /* PROPS */, _uA(
                                    "disabled"
                                ))
                            )),
                            _cE("view", _uM("class" to "wod-gn"), _uA(
                                _cE("text", _uM("class" to "title"), "我的功能"),
                                _cE("view", _uM("class" to "grid"), _uA(
                                    _cE("view", _uM("class" to "grid-item", "onClick" to ::goBusinessCooperation), _uA(
                                        _cE("image", _uM("src" to "/static/icon/business.png", "class" to "icon")),
                                        _cE("text", _uM("class" to "grid-item-text"), "商务合作")
                                    )),
                                    _cE("view", _uM("class" to "grid-item", "onClick" to ::goAgreement), _uA(
                                        _cE("image", _uM("src" to "/static/icon/protocol.png", "class" to "icon")),
                                        _cE("text", _uM("class" to "grid-item-text"), "签署协议")
                                    )),
                                    _cE("view", _uM("class" to "grid-item", "onClick" to ::goMessageNotify), _uA(
                                        _cE("image", _uM("src" to "/static/icon/message.png", "class" to "icon")),
                                        _cE("text", _uM("class" to "grid-item-text"), "消息设置")
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("text", _uM("class" to "title"), "常用功能"),
                            _cE("view", _uM("class" to "grid"), _uA(
                                _cE("view", _uM("class" to "grid-item", "onClick" to ::goSystemSetting), _uA(
                                    _cE("image", _uM("src" to "/static/icon/setting.png", "class" to "icon")),
                                    _cE("text", _uM("class" to "grid-item-text"), "系统设置")
                                )),
                                _cE("view", _uM("class" to "grid-item", "onClick" to fun(){
                                    // Only sets the flag; the dialog markup below appears on the
                                    // next render because it is gated by `customerQrVisible`.
                                    goCustomerService(customerQrVisible)
                                }
                                ), _uA(
                                    _cE("image", _uM("src" to "/static/icon/msg.png", "class" to "icon")),
                                    _cE("text", _uM("class" to "grid-item-text"), "联系客服")
                                )),
                                _cE("view", _uM("class" to "grid-item", "onClick" to ::clearCache), _uA(
                                    _cE("image", _uM("src" to "/static/icon/cache.png", "class" to "icon")),
                                    _cE("text", _uM("class" to "grid-item-text"), "清除缓存")
                                )),
                                _cE("view", _uM("class" to "grid-item", "onClick" to ::checkVersionUpdate), _uA(
                                    _cE("image", _uM("src" to "/static/icon/update.png", "class" to "icon")),
                                    _cE("text", _uM("class" to "grid-item-text"), "版本更新")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "footer"), _uA(
                            _cE("text", _uM("class" to "footer-text"), "鲁ICP备2026040329号-2A")
                        ))
                    )),
                    if (isTrue(customerQrVisible.value)) {
                        // Tapping the dark mask outside the dialog closes it.
                        _cE("view", _uM("key" to 0, "class" to "customer-dialog-mask", "onClick" to fun(){
                            closeCustomerDialog(customerQrVisible)
                        }
                        ), _uA(
                            _cE("view", _uM("class" to "customer-dialog", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "customer-dialog-close", "hover-class" to "customer-dialog-close-pressed", "onClick" to fun(){
                                    // The explicit close button resets the same flag as the mask.
                                    closeCustomerDialog(customerQrVisible)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "customer-dialog-close-text"), "×")
                                )),
                                _cE("text", _uM("class" to "customer-dialog-title"), "微信客服"),
                                _cE("text", _uM("class" to "customer-dialog-desc"), "微信扫码添加客服，获取专属解答"),
                                _cE("view", _uM("class" to "customer-qrcode-box"), _uA(
                                    _cE("image", _uM("class" to "customer-qrcode", "src" to "/static/images/index/kf.png", "mode" to "aspectFit"))
                                )),
                                _cE("text", _uM("class" to "customer-dialog-tip"), "请使用微信扫一扫")
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        // When the dialog is hidden, a `v-if` comment node fills its slot, so the
                        // sibling list keeps the same shape between renders.
                        _cC("v-if", true)
                    }
                ))
            }
            ;
        }
        ;
        /**
         * Component options: no props, emits, injections or child components are declared, and
         * attributes fall through to the root.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalized once on first access and then cached. Because `styles0` is a getter, this
         * lazy wrapper keeps the style map from being rebuilt on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(
                _uA(
                    styles0
                )
            )
         }
        /**
         * Builds a fresh map on each access; keys are the class names used in the template and
         * values are parsed style declarations.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("position" to "relative", "backgroundColor" to "#F8FAFF")), "page-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "zIndex" to 0)), "page-body" to _pS(_uM("position" to "relative", "zIndex" to 1)), "header" to _pS(_uM("marginTop" to "120rpx", "paddingTop" to "60rpx", "paddingRight" to "60rpx", "paddingBottom" to "60rpx", "paddingLeft" to "60rpx")), "user-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "left" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "name" to _pS(_uM("fontSize" to 21, "fontWeight" to "bold", "color" to "#000000")), "phone-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "12rpx")), "phone" to _pS(_uM("color" to "rgba(0,0,0,0.8)", "fontSize" to 15)), "tag" to _pS(_uM("marginLeft" to "16rpx", "paddingTop" to "6rpx", "paddingRight" to "18rpx", "paddingBottom" to "6rpx", "paddingLeft" to "18rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundImage" to "none", "backgroundColor" to "#ffca72")), "tag-text" to _pS(_uM("color" to "#ffffff", "fontSize" to 11)), "avatar" to _pS(_uM("width" to "118rpx", "height" to "118rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)")), "income" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to "60rpx")), "income-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "alignItems" to "center")), "label" to _pS(_uM("color" to "#888888", "fontSize" to 14, "textAlign" to "center")), "value" to _pS(_uM("display" to "flex", "marginTop" to "12rpx", "fontSize" to 21, "fontWeight" to "bold", "textAlign" to "center")), "asset-card" to _pS(_uM("position" to "relative", "overflow" to "hidden", "marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "asset-card-top" to _pS(_uM("paddingTop" to "34rpx", "paddingRight" to "34rpx", "paddingBottom" to "34rpx", "paddingLeft" to "34rpx", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "asset-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "zIndex" to 0)), "asset-content" to _pS(_uM("position" to "relative", "zIndex" to 1)), "asset-title" to _pS(_uM("fontSize" to 12, "color" to "#ffffff")), "asset-money" to _pS(_uM("display" to "flex", "marginTop" to "16rpx", "fontSize" to 21, "fontWeight" to "bold", "color" to "#ffffff")), "withdraw-btn" to _pS(_uM("position" to "relative", "zIndex" to 1, "width" to "120rpx", "height" to "48rpx", "lineHeight" to "48rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundImage" to "none", "backgroundColor" to "#ffd79d", "color" to "#9b5f00", "fontSize" to 12)), "wod-gn" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#ffffff", "paddingTop" to "22rpx", "paddingRight" to "22rpx", "paddingBottom" to "22rpx", "paddingLeft" to "22rpx")), "title" to _pS(_uM("fontSize" to 13, "fontWeight" to "bold", "marginBottom" to "30rpx")), "grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "grid-item" to _pS(_uM("width" to "33.33%", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to "40rpx")), "icon" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "marginBottom" to "18rpx")), "grid-item-text" to _pS(_uM("fontSize" to 12, "color" to "#333333")), "customer-dialog-mask" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 100, "backgroundColor" to "rgba(0,0,0,0.48)", "alignItems" to "center", "justifyContent" to "center")), "customer-dialog" to _pS(_uM("width" to "560rpx", "paddingTop" to "44rpx", "paddingRight" to "40rpx", "paddingBottom" to "38rpx", "paddingLeft" to "40rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#FFFFFF", "alignItems" to "center", "position" to "relative", "boxShadow" to "0 16rpx 48rpx rgba(0, 0, 0, 0.18)")), "customer-dialog-close" to _pS(_uM("position" to "absolute", "top" to "20rpx", "right" to "20rpx", "width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#F2F5F9", "alignItems" to "center", "justifyContent" to "center")), "customer-dialog-close-pressed" to _pS(_uM("backgroundColor" to "#E2E8F0")), "customer-dialog-close-text" to _pS(_uM("fontSize" to 21, "lineHeight" to "46rpx", "color" to "#64748B", "fontWeight" to 300)), "customer-dialog-title" to _pS(_uM("fontSize" to 18, "fontWeight" to 600, "color" to "#172033", "marginTop" to "8rpx", "marginBottom" to "14rpx")), "customer-dialog-desc" to _pS(_uM("fontSize" to 12, "color" to "#7B8798", "marginBottom" to "30rpx", "textAlign" to "center")), "customer-qrcode-box" to _pS(_uM("width" to "340rpx", "height" to "340rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#F7FAFE", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#E2EDFA", "borderRightColor" to "#E2EDFA", "borderBottomColor" to "#E2EDFA", "borderLeftColor" to "#E2EDFA", "alignItems" to "center", "justifyContent" to "center")), "customer-qrcode" to _pS(_uM("width" to "300rpx", "height" to "300rpx")), "customer-dialog-tip" to _pS(_uM("fontSize" to 12, "color" to "#4096FF", "marginTop" to "24rpx")), "footer" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "60rpx", "paddingLeft" to 0)), "footer-text" to _pS(_uM("display" to "flex", "justifyContent" to "center", "fontSize" to 11, "color" to "#999999", "textAlign" to "center")))
            }
            
        /**
         * 获取用户信息
         */
        fun loadUserInfo(nickname: Ref<String>, isBind: Ref<String>, mobile: Ref<String>, availableBalance: Ref<String>): UTSPromise<Unit> {
            // Wraps the suspend block in a promise. Every failure is caught inside, so the
            // returned promise always resolves, and `onPageShow` does not await it anyway.
            return wrapUTSPromise(suspend {
                try {
                    // `apiUserInfo` is awaited here; any rejection or error from it goes to the
                    // catch below.
                    val res = await(apiUserInfo())
                    // The cast throws if `data` is absent or not a JSON object; the catch handles
                    // it.
                    val data = res.data as UTSJSONObject
                    // Each field must be a non-null String or the cast throws. Assignments run in
                    // order, so if `mobile` fails, the nickname and isBind already set keep their
                    // new values and the balance keeps its old one.
                    nickname.value = data["nickName"] as String
                    isBind.value = data["isBind"] as String
                    mobile.value = data["mobile"] as String
                    // The balance is taken as a preformatted string and shown without any numeric
                    // conversion.
                    availableBalance.value = data["balance"] as String
                } catch (e: Throwable) {
                    // Failure is only logged; the refs keep whatever values they had, and the user
                    // sees no message.
                    console.log("获取用户信息失败", e)
                }
            }
            )
        }
        
        /**
         * 手机号脱敏处理
         */
        fun formatMobile(mobile: String): String {
            // Masks only when the input is exactly 11 characters. For example, "13812345678"
            // becomes "138" + "****" + "5678", since `substring(7)` keeps the last four
            // characters. Any other length, including the empty string shown before loading, is
            // returned unchanged.
            if (mobile.length == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7)
            }
            return mobile
        }
        
        /**
         * 跳转到个人信息页面
         */
        fun goUserInformation() {
            // Pushes a new page onto the navigation stack; because of `onPageShow`, coming back
            // here reloads the user info.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/userInformation/userInformation"))
        }
        
        /**
         * 跳转到商务合作页面
         */
        fun goBusinessCooperation() {
            // Plain push navigation with no lock or failure handling, unlike `goWithdraw`.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/businessCooperation/businessCooperation"))
        }
        
        /**
         * 跳转到签署协议页面
         */
        fun goAgreement() {
            // Same pattern as the other grid entries: a single `navigateTo` with a fixed path.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/agreement/agreement"))
        }
        
        /**
         * 跳转到系统设置页面
         */
        fun goSystemSetting() {
            // Opens the system setting page; no state on this page changes.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/systemSetting/systemSetting"))
        }
        
        /**
         * 跳转到消息通知页面
         */
        fun goMessageNotify() {
            // Opens the message notify page from the "message settings" grid item.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/messageNotify/messageNotify"))
        }
        
        /**
         * Shows the QR dialog by setting the shared flag read in the render function.
         */
        fun goCustomerService(customerQrVisible: Ref<Boolean>) {
            customerQrVisible.value = true
        }
        
        /**
         * Called by both the mask and the close button; setting the flag removes the dialog on the
         * next render.
         */
        fun closeCustomerDialog(customerQrVisible: Ref<Boolean>) {
            customerQrVisible.value = false
        }
        
        /**
         * 版本更新
         */
        fun checkVersionUpdate() {
            // Shows a fixed toast; nothing is queried before it appears.
            uni_showToast(ShowToastOptions(title = "已是最新版本", icon = "none"))
        }
        
        /**
         * 跳转到提现页面
         * 用 isNavigatingToWithdraw 防止连续点击，跳转完成后短延迟解锁。
         */
        fun goWithdraw(isNavigatingToWithdraw: Ref<Boolean>) {
            // Ignores taps while a previous navigation is still locked, so quick repeated taps do
            // not push the withdraw page twice.
            if (isNavigatingToWithdraw.value) {
                return
            }
            // The lock is set before the call, so the button is disabled during the asynchronous
            // navigation.
            isNavigatingToWithdraw.value = true
            // On failure the lock is released at once so the user can retry, and a toast explains
            // the failure.
            uni_navigateTo(NavigateToOptions(url = "/pages/common/withdraw/withdraw", fail = fun(_: NavigateToFail){
                isNavigatingToWithdraw.value = false
                uni_showToast(ShowToastOptions(title = "页面打开失败", icon = "none"))
            }
            , complete = fun(_: AsyncApiResult) {
                setTimeout(fun(){
                    isNavigatingToWithdraw.value = false
                }
                , 800)
            }
            ))
        }
        
        /**
         * 清除缓存
         * 保留token和隐私政策同意状态，仅删除其他业务缓存
         */
        fun clearCache() {
            // Everything happens in the modal's success callback, which also fires when the user
            // taps cancel; that case is filtered by `res.confirm`.
            uni_showModal(ShowModalOptions(title = "提示", content = "确定要清除缓存吗？", success = fun(res: ShowModalSuccess){
                // When the user cancels, nothing is read or cleared.
                if (res.confirm) {
                    try {
                        // 1. 保存需要保留的关键数据
                        val savedToken = uni_getStorageSync("token")
                        // Captured before the clear as well; the check below treats an empty
                        // result as "no consent stored".
                        val savedPrivacyConsent = getPrivacyConsentStatus()
                        // 2. 清除缓存
                        uni_clearStorageSync()
                        // 3. 恢复保留的数据
                        if (savedToken != null) {
                            uni_setStorageSync("token", savedToken)
                        }
                        // Writes the consent back only when the saved status is non-empty.
                        if (savedPrivacyConsent.length > 0) {
                            uni_setStorageSync(PRIVACY_CONSENT_STORAGE_KEY, savedPrivacyConsent)
                        }
                        // Shown only after the clear and both restores succeed without throwing.
                        uni_showToast(ShowToastOptions(title = "缓存已清除", icon = "success"))
                    } catch (e: Throwable) {
                        // A throw at any step lands here; if it happens after the clear, storage
                        // stays cleared without the restored keys.
                        console.log("清除缓存失败:", e)
                        uni_showToast(ShowToastOptions(title = "清除失败", icon = "none"))
                    }
                }
            }
            ))
        }
    }
}
