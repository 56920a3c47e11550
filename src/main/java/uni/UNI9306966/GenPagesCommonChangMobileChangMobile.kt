/*
 * Lets the user replace the account mobile. The phone and code inputs write into refs. The code
 * button starts a 60-second countdown and requests an SMS code. The confirm button sends both
 * values and goes back one page on success. Two flags keep taps from overlapping: isCounting
 * blocks a second send while a countdown runs, and isSubmitting blocks a second submit while a
 * request is in flight. The interval id lives in a plain local shared by sendSmsCode,
 * stopCountdown and the unmount hook, so each path that ends a countdown clears it and resets it
 * to 0.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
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
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Change-mobile page: new mobile and SMS code, with the same send-code countdown and checks as the
 * login page.
 */
open class GenPagesCommonChangMobileChangMobile : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesCommonChangMobileChangMobile) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonChangMobileChangMobile
            val _cache = __ins.renderCache
            val phone = ref("")
            val smsCode = ref("")
            val smsBtnText = ref("获取验证码")
            val isCounting = ref(false)
            val isSubmitting = ref(false)
            // This is a plain variable rather than a ref. The template shows the count only
            // through smsBtnText, which each tick rewrites.
            var countdownNum: Number = 60
            // 0 means no interval is running.
            var timerId: Number = 0
            // Stops a still-running countdown when the page goes away, so the interval cannot go
            // on writing smsBtnText or calling stopCountdown after unmount.
            onUnmounted(fun() {
                if (!numberEquals(timerId, 0)) {
                    clearInterval(timerId)
                    timerId = 0
                }
            })
            // Ends a countdown and lets the user send again. It clears the interval, resets the id
            // to the 0 sentinel, drops isCounting and changes the button text to 重新获取. It is
            // called both when the count reaches 0 and when the send request fails.
            val stopCountdown = fun() {
                clearInterval(timerId)
                timerId = 0
                isCounting.value = false
                smsBtnText.value = "重新获取"
            }
            // The countdown starts before the request goes out, so the button locks at once. If
            // the request throws, stopCountdown unlocks it right away instead of waiting out the
            // 60 seconds.
            val sendSmsCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isCounting.value) {
                        return@w
                    }
                    // Only the length is checked. With maxlength 11 on the input, exactly 11
                    // characters is the one accepted case.
                    if (phone.value.length != 11) {
                        uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                        return@w
                    }
                    isCounting.value = true
                    countdownNum = 60
                    smsBtnText.value = "${countdownNum.toString(10)}s后重发"
                    // Ticks once a second. Starting from 60, the text reads 60s, 59s and so on
                    // down to 1s. On the 60th tick countdownNum reaches 0, and stopCountdown runs
                    // instead of showing 0s.
                    timerId = setInterval(fun(){
                        countdownNum = countdownNum - 1
                        if (countdownNum <= 0) {
                            stopCountdown()
                        } else {
                            smsBtnText.value = "${countdownNum.toString(10)}s后重发"
                        }
                    }, 1000)
                    try {
                        // A rejected promise from apiGetMobileVCode makes await throw, which sends
                        // control to the catch below and ends the countdown early.
                        await(apiGetMobileVCode(SendVCodeReq(phone.value)))
                        uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))
                    } catch (e: Throwable) {
                        console.log(e)
                        stopCountdown()
                        uni_showToast(ShowToastOptions(title = "发送失败，请稍后重试", icon = "none"))
                    }
                })
            }
            // Both checks run before isSubmitting is set, so a refused form never leaves the
            // button locked.
            val submit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w
                    }
                    if (phone.value.length != 11) {
                        uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                        return@w
                    }
                    // A code shorter than 4 characters is refused. The input's maxlength caps it
                    // at 6, so 4 to 6 characters pass.
                    if (smsCode.value.length < 4) {
                        uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
                        return@w
                    }
                    isSubmitting.value = true
                    try {
                        // On success the toast shows first, and the page goes back one level 1500
                        // ms later, so the toast stays visible for that delay.
                        await(apiChangeMobile(phone.value, smsCode.value))
                        uni_showToast(ShowToastOptions(title = "更换成功", icon = "success"))
                        setTimeout(fun() {
                            uni_navigateBack(NavigateBackOptions(delta = 1))
                        }, 1500)
                    } catch (e: Throwable) {
                        console.log("更换手机号失败", e)
                        var msg = "更换失败，请稍后重试"
                        // Only a UTSError replaces the default text with its own message. Any
                        // other Throwable keeps the generic failure message.
                        if (e is UTSError) {
                            msg = e.message
                        }
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    } finally {
                        // This also runs on success, so the flag is already false during the
                        // 1.5-second wait before going back.
                        isSubmitting.value = false
                    }
                })
            }
            // The render function reads phone, smsCode and smsBtnText, so a change to any of them
            // causes a new render. Each input writes back through its onInput handler, which
            // copies event.detail.value into the matching ref.
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "更换手机号", "bgColor" to "transparent")),
                    _cE("view", _uM("class" to "page-body"), _uA(
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("view", _uM("class" to "input-row"), _uA(
                                _cE("input", _uM(
                                    "class" to "field-input",
                                    "type" to "number",
                                    "modelValue" to phone.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        phone.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入新手机号",
                                    "maxlength" to "11"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "input-row"), _uA(
                                _cE("input", _uM(
                                    "class" to "field-input",
                                    "type" to "number",
                                    "modelValue" to smsCode.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        smsCode.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入验证码",
                                    "maxlength" to "6"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                )),
                                _cE("view", _uM("class" to "sms-btn", "onClick" to sendSmsCode), _uA(
                                    _cE("text", _uM("class" to "sms-btn-text"), _tD(smsBtnText.value), 1)
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "submit-area"), _uA(
                            _cE("view", _uM("class" to "btn-primary", "onClick" to submit), _uA(
                                _cE("text", _uM("class" to "btn-primary-text"), "确认更换")
                            ))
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
        // Evaluated once, on first read, and reused. styles0 builds a fresh map each time it is
        // read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Holds rules for the input rows, the code button and the submit area. Padding and corner
        // radius are written out side by side rather than as shorthand.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("input-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE")), "field-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "fontSize" to 15, "color" to "#333333")), "sms-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "#409EFF", "marginLeft" to "16rpx")), "sms-btn-text" to _pS(_uM("fontSize" to 12, "color" to "#FFFFFF")), "submit-area" to _pS(_uM("paddingTop" to "48rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx")))
            }
    }
}
