/*
 * Builds the phone-number login page: a reactive form for phone number, SMS code and agreement
 * checkbox, plus the render function that draws it. The send-code button starts a 60-second
 * countdown and then calls apiGetMobileVCode. The login button checks the inputs, calls
 * appBindMobile and stores the returned token. After a successful login it resolves the
 * notification permission and then relaunches to the home page. The state lives in refs and
 * closure variables created once per mounted page and shared by the setup helpers and the render
 * closure.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose whole behaviour comes from the companion's setup function and style tables;
 * the class itself only forwards construction to Page.
 */
open class GenPagesRegisterLoginLogin : Page {
    /**
     * Takes the component instance and an optional renderer name and passes both to Page
     * unchanged.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer)
    companion object {
        
        // Runs once per page instance and returns the render closure; every helper defined below
        // captures the same refs and timer variables, so state is per page and not global.
        @Suppress("UNCHECKED_CAST")
        var setup = fun(__props: GenPagesRegisterLoginLogin): Any {
            // The non-null assertions assume setup runs while a component instance is being
            // created; calling it anywhere else would throw here.
            val instance = getCurrentInstance()!!
            val _ctx = instance.proxy!! as GenPagesRegisterLoginLogin
            val _cache = instance.renderCache
            // ============================================================
            // 响应式状态定义
            // ============================================================
            
            // 表单数据
            val _phone = ref<String>("")        // 手机号
            // Only its length is checked before login (at least 4); the input itself is capped at
            // 6 characters.
            val _smsCode = ref<String>("")      // 验证码
            
            // UI状态
            val _isAgreed = ref<Boolean>(false)     // 协议同意状态
            // Label of the send-code button; it shows the remaining seconds while counting and the
            // retry text once the countdown ends or sending fails.
            val _smsBtnText = ref<String>("获取验证码")
            // Guards sendSmsCode so that repeated taps during a countdown do not start a second
            // interval or send a second request.
            val _isCounting = ref<Boolean>(false)   // 是否正在倒计时
            // Guards handleLogin against re-entry while a request is pending, and drives the
            // dimmed button style and the "登录中..." label.
            val _isLoggingIn = ref<Boolean>(false)  // 是否正在登录
            
            // 倒计时定时器
            var countdownNum: Number = 60
            // Zero means no interval is running; every place that clears the interval also resets
            // this to 0 so the unmount hook does not clear it twice.
            var timerId: Number = 0
            
            // 清理定时器
            onUnmounted(fun() {
                // Stops a countdown that is still running when the page goes away, so the interval
                // does not keep writing to refs after unmount.
                if (!numberEquals(timerId, 0)) {
                    clearInterval(timerId)
                    timerId = 0
                }
            })
            
            // Uses reLaunch rather than navigateTo, which closes the existing page stack so the
            // user cannot go back to the login page.
            fun enterHome() {
                uni_reLaunch(ReLaunchOptions(
                    url = "/pages/index/index"
                ))
            }

            // 登录完成后再请求通知权限
            fun requestNotificationAfterLogin() {
                // 只有同意隐私政策后才请求权限
                if (!isPrivacyConsentAgreed()) {
                    // Without privacy consent the notification step is skipped entirely, and
                    // neither the permission call nor requestPushClientId runs.
                    enterHome()
                    return
                }

                // 已授权则直接初始化推送
                if (UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, _uA("android.permission.POST_NOTIFICATIONS"))) {
                    // With POST_NOTIFICATIONS already granted, requestPushClientId(false) runs and
                    // the user goes home without a permission dialog.
                    requestPushClientId(false)
                    enterHome()
                    return
                }

                // 未授权则请求
                UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, _uA("android.permission.POST_NOTIFICATIONS"), fun(_: Boolean, _: UTSArray<String>) {
                    // Success callback of the permission request; it follows the same path as the
                    // already-granted case.
                    requestPushClientId(false)
                    enterHome()
                }, fun(_: Boolean, _: UTSArray<String>) {
                    // On refusal the flag is stored as the string "false", then the user is still
                    // sent home, so denial never blocks login.
                    uni_setStorageSync("isPushNotify", "false")
                    enterHome()
                })
            }
            
            // 发送短信验证码
            fun sendSmsCode(): UTSPromise<Unit> {
                // Wraps the suspend block in a UTSPromise so the click handler can fire it without
                // awaiting; each early return resolves the promise without doing anything.
                return wrapUTSPromise(suspend w@{
                    // Ignores taps while a countdown runs; the button itself is never disabled.
                    if (_isCounting.value) return@w
                    
                    // 验证手机号
                    if (_phone.value.length != 11) {
                        // Only exactly 11 characters pass; the check counts characters and relies
                        // on the number-type input for content.
                        uni_showToast(ShowToastOptions(
                            title = "请输入正确的手机号",
                            icon = "none"
                        ))
                        return@w
                    }
                    
                    // 开始倒计时
                    _isCounting.value = true
                    // Resets the counter on every new countdown; without this a retry after a
                    // failed send would continue from whatever value the last run left.
                    countdownNum = 60
                    // Sets the label right away so the button shows "60s后重发" before the first
                    // tick, one second later.
                    _smsBtnText.value = "${countdownNum.toString(10)}s后重发"
                    
                    // The countdown starts before the request is sent, so the button is locked
                    // even while the network call is pending.
                    timerId = setInterval(fun(){
                        // Example: the ticks take the counter 60→59→…→1, updating the label each
                        // second; the 60th tick reaches 0 and ends the countdown.
                        countdownNum = countdownNum - 1
                        // At zero the interval stops itself, the 0 sentinel is restored and the
                        // button reads "重新获取", so the next tap passes the counting guard.
                        if (countdownNum <= 0) {
                            clearInterval(timerId)
                            timerId = 0
                            _isCounting.value = false
                            _smsBtnText.value = "重新获取"
                        } else {
                            _smsBtnText.value = "${countdownNum.toString(10)}s后重发"
                        }
                    }, 1000)
                    
                    // 调用API发送验证码
                    try {
                        // Any rejection of this call lands in the catch block, which undoes the
                        // countdown started above.
                        await(apiGetMobileVCode(SendVCodeReq(_phone.value)))
                        uni_showToast(ShowToastOptions(
                            title = "验证码已发送",
                            icon = "success"
                        ))
                    } catch (e: Throwable) {
                        // Stops the countdown at once, so after a failed send the user can request
                        // a new code without waiting 60 seconds.
                        console.log(e)
                        // 发送失败，停止倒计时
                        clearInterval(timerId)
                        timerId = 0
                        _isCounting.value = false
                        _smsBtnText.value = "重新获取"
                        uni_showToast(ShowToastOptions(
                            title = "发送失败，请稍后重试",
                            icon = "none"
                        ))
                    }
                })
            }
            
            // 切换协议同意
            fun toggleAgree() {
                // Only flips the flag; the check mark and the agreement gate in handleLogin both
                // read it.
                _isAgreed.value = !_isAgreed.value
            }
            
            // 登录处理
            fun handleLogin(): UTSPromise<Unit> {
                // Checks run in a fixed order (busy flag, phone length, code length, agreement),
                // and the first failure shows its toast and stops.
                return wrapUTSPromise(suspend w@{
                    if (_isLoggingIn.value) return@w
                    
                    // 输入验证
                    if (_phone.value.length != 11) {
                        uni_showToast(ShowToastOptions(
                            title = "请输入正确的手机号",
                            icon = "none"
                        ))
                        return@w
                    }
                    // Codes of 4 to 6 characters pass, since the input allows at most 6.
                    if (_smsCode.value.length < 4) {
                        uni_showToast(ShowToastOptions(
                            title = "请输入验证码",
                            icon = "none"
                        ))
                        return@w
                    }
                    
                    // 协议验证
                    if (!_isAgreed.value) {
                        uni_showToast(ShowToastOptions(
                            title = "请阅读并同意用户协议和隐私政策",
                            icon = "none"
                        ))
                        return@w
                    }
                    
                    // 显示登录中状态
                    _isLoggingIn.value = true
                    // The mask blocks touches on the page while the request runs; hideLoading in
                    // the finally block removes it on both paths.
                    uni_showLoading(ShowLoadingOptions(
                        title = "登录中...",
                        mask = true
                    ))
                    
                    // 调用登录API
                    var isSuccess = false
                    // Default toast text; it is replaced only when the thrown error is a UTSError,
                    // so any other exception shows this generic text.
                    var errorMessage = "登录失败"
                    
                    try {
                        // The result is awaited inside try, so a rejected promise and a failed
                        // cast below both end in the catch block.
                        val res = await(appBindMobile(_phone.value,_smsCode.value))
                        // Both casts throw if the response data is not a JSON object or has no
                        // string token, which takes the failure path.
                        val data = res.data as UTSJSONObject
                        console.log(data)
                        // The token is written to storage before isSuccess is set, so a success
                        // toast means a token was stored.
                        uni_setStorageSync("token", (data.get("token") as String));
                        isSuccess = true
                    } catch (e: Throwable) {
                        console.log(e)
                        // UTSError messages are passed to the user as-is; other Throwable types
                        // keep the default text.
                        if (e is UTSError) {
                            errorMessage = e.message
                        }
                        isSuccess = false
                    } finally {
                        // 隐藏加载提示
                        _isLoggingIn.value = false
                        // Runs on both paths before the toast, so the loading overlay never hides
                        // the result message.
                        uni_hideLoading()
                    }
                    
                    // The outcome is handled outside try/finally, so an exception thrown by the
                    // permission flow is not reported as a login failure.
                    if (isSuccess) {
                        // 登录成功
                        uni_showToast(ShowToastOptions(
                            title = "登录成功",
                            icon = "success"
                        ))
                        
                        // 登录完成后再检查通知权限
                        requestNotificationAfterLogin()
                    } else {
                        // Failure leaves the entered phone and code in place so the user can
                        // retry.
                        uni_showToast(ShowToastOptions(
                            title = errorMessage,
                            icon = "none"
                        ))
                    }
                })
            }
            
            // 打开用户协议
            fun openUserAgreement() {
                // navigateTo keeps this page on the stack, so form state survives returning from
                // the agreement page.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/common/userAgreement/userAgreement"
                ))
            }
            
            // 打开隐私政策
            fun openPrivacyPolicy() {
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/common/privacyPolicy/privacyPolicy"
                ))
            }
            
            // 跳转到验证码登录页
            fun switchToVerifyLogin() {
                // Pushes another page onto the stack the same way as the two agreement links.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/register/verifyLogin/verifyLogin"
                ))
            }
            
            // ==================== 模板渲染 ====================
            return render@fun(): Any? {
                // Resolves the NavBar child component by name so it can be placed at the top of
                // the scroll view.
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                // Rebuilt on every reactive change; it reads _phone, _smsCode, _smsBtnText,
                // _isAgreed and _isLoggingIn, so writing any of them re-renders the page.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("scroll-view", _uM("class" to "page-scroll", "scroll-y" to "true", "show-scrollbar" to "false"), _uA(
                        _cE("view", _uM("class" to "page-content"), _uA(
                            _cV(_component_NavBar, _uM("bgColor" to "transparent", "titleColor" to "#333333")),
                            _cE("view", _uM("class" to "logo-area"), _uA(
                                _cE("image", _uM("class" to "logo-img", "src" to "/static/logo.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "app-name"), "微狐助手"),
                                _cE("text", _uM("class" to "app-subtitle"), "推广赚佣金·单单赚不停")
                            )),
                            _cE("view", _uM("class" to "form-area"), _uA(
                                // 手机号输入
                                _cE("view", _uM("class" to "input-box"), _uA(
                                    _cE("text", _uM("class" to "prefix"), "+86"),
                                    _cE("input", _uM(
                                        "class" to "field-input",
                                        "type" to "number",
                                        "modelValue" to _phone.value,
                                        "onInput" to fun(`$event`: UniInputEvent){
                                            // Two-way binding: each input event copies the field
                                            // text into the ref, which is fed back through
                                            // modelValue; the name list after it marks these two
                                            // props as changing between renders.
                                            _phone.value = `$event`.detail.value
                                        }
                                        ,
                                        "placeholder" to "请输入手机号",
                                        "maxlength" to "11"
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                // 验证码输入
                                _cE("view", _uM("class" to "input-box"), _uA(
                                    _cE("input", _uM(
                                        "class" to "field-input code-field",
                                        "type" to "number",
                                        "modelValue" to _smsCode.value,
                                        "onInput" to fun(`$event`: UniInputEvent){
                                            _smsCode.value = `$event`.detail.value
                                        }
                                        ,
                                        "placeholder" to "请输入验证码",
                                        "maxlength" to "6"
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    )),
                                    _cE("view", _uM(
                                        "class" to "sms-btn",
                                        "onClick" to fun(){
                                            // The returned promise is dropped; sendSmsCode reports
                                            // its own errors through toasts.
                                            sendSmsCode()
                                        }
                                    ), _uA(
                                        _cE("text", _uM("class" to "sms-btn-text"), _tD(_smsBtnText.value), 1)
                                    ))
                                )),
                                // 协议勾选
                                _cE("view", _uM("class" to "agree-row"), _uA(
                                    _cE("view", _uM(
                                        "class" to "check-box",
                                        "onClick" to fun(){
                                            // The check box and its mark are the only tap target
                                            // for agreeing; the surrounding text does not toggle
                                            // it.
                                            toggleAgree()
                                        }
                                    ), _uA(
                                        _cE("text", _uM("class" to "check-mark"), _tD(if (_isAgreed.value) {
                                            "✓"
                                        } else {
                                            ""
                                        }), 1)
                                    )),
                                    _cE("text", _uM("class" to "agree-text"), "已阅读并同意"),
                                    _cE("text", _uM(
                                        "class" to "agree-link",
                                        "onClick" to fun(){
                                            openUserAgreement()
                                        }
                                    ), "《用户协议》"),
                                    _cE("text", _uM("class" to "agree-text"), "和"),
                                    _cE("text", _uM(
                                        "class" to "agree-link",
                                        "onClick" to fun(){
                                            openPrivacyPolicy()
                                        }
                                    ), "《隐私政策》")
                                )),
                                // 登录按钮
                                _cE("view", _uM(
                                    "class" to _nC(_uA(
                                        "login-btn",
                                        _uM("login-btn-disabled" to _isLoggingIn.value)
                                    )),
                                    "onClick" to fun(){
                                        // Still clickable while the disabled class is applied; the
                                        // _isLoggingIn guard inside handleLogin prevents a second
                                        // request.
                                        handleLogin()
                                    }
                                ), _uA(
                                    _cE("text", _uM("class" to "login-btn-text"), _tD(if (_isLoggingIn.value) {
                                        "登录中..."
                                    } else {
                                        "登 录"
                                    }), 1)
                                ), 2)
                            ))
                        ))
                    ))
                ))
            }
        }
        
        // Component options read when the page is registered; this page takes no props, emits no
        // events and injects nothing.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        // Empty prop definitions normalized into the form the component runtime expects.
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Normalized once on first access and cached; styles0 is a getter that builds a new map on
        // every call, so only this lazy value should be used at runtime.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Class names map to style properties; rpx values scale with screen width, and plain
        // numbers are used for font sizes and the zero offsets.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The page class fills its parent, and page-scroll is pinned on all sides except
                // the right, with a 750rpx width. login-btn-disabled only lowers opacity to 0.65
                // and blocks nothing.
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "backgroundColor" to "#f1f5ff")), "page-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "backgroundImage" to "linear-gradient(to bottom, #b3d8fd, #f1f5ff)", "backgroundColor" to "rgba(0,0,0,0)", "paddingBottom" to "48rpx")), "page-scroll" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#f1f5ff")), "logo-area" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to "80rpx", "marginBottom" to "64rpx")), "logo-img" to _pS(_uM("width" to "180rpx", "height" to "180rpx", "marginBottom" to "28rpx")), "app-name" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#333333", "letterSpacing" to "10rpx", "marginBottom" to "16rpx")), "app-subtitle" to _pS(_uM("fontSize" to 13, "color" to "#666666", "letterSpacing" to "4rpx")), "form-area" to _pS(_uM("width" to "630rpx", "flexDirection" to "column")), "input-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "100rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx", "marginBottom" to "28rpx", "boxShadow" to "0 2rpx 16rpx rgba(64, 158, 255, 0.08)")), "prefix" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333", "marginRight" to "24rpx", "paddingRight" to "24rpx", "borderRightWidth" to "2rpx", "borderRightColor" to "#EEEEEE")), "field-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 15, "color" to "#333333", "height" to "64rpx")), "code-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "sms-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundImage" to "linear-gradient(to right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "marginLeft" to "16rpx")), "sms-btn-text" to _pS(_uM("fontSize" to 12, "color" to "#FFFFFF", "whiteSpace" to "nowrap")), "agree-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap", "paddingTop" to 0, "paddingRight" to "8rpx", "paddingBottom" to 0, "paddingLeft" to "8rpx", "marginBottom" to "44rpx")), "check-box" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopColor" to "#409EFF", "borderRightColor" to "#409EFF", "borderBottomColor" to "#409EFF", "borderLeftColor" to "#409EFF", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "8rpx", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF")), "check-mark" to _pS(_uM("fontSize" to 10, "color" to "#409EFF", "fontWeight" to "bold")), "agree-text" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "agree-link" to _pS(_uM("fontSize" to 12, "color" to "#409EFF", "fontWeight" to 500)), "login-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "backgroundImage" to "linear-gradient(to right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "alignItems" to "center", "justifyContent" to "center")), "login-btn-text" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#FFFFFF", "letterSpacing" to "8rpx")), "login-btn-disabled" to _pS(_uM("opacity" to 0.65)), "bottom-action" to _pS(_uM("alignItems" to "center", "paddingBottom" to "40rpx")), "switch-text" to _pS(_uM("fontSize" to 13, "color" to "#409EFF")))
            }
    }
}
