/*
 * Lets the user bind an Alipay account with a real name, and pre-fills both fields when a binding
 * already exists. Setup creates three refs: the account, the name and a submitting flag. onLoad
 * starts loadBind, which copies an existing binding into the two text refs. The render function
 * ties each input to its ref, so typing updates the ref and re-renders. Tapping the button runs
 * submit, which trims and checks both fields, saves them with apiSaveAlipayBind and, on success,
 * goes back one page after a short delay.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Bind-Alipay page: account and real name, filled from the current binding when there is one.
 */
open class GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. The refs and functions it declares live on in the closures
        // of the render function it returns, and that render function is called again whenever a
        // ref it reads changes.
        var setup: (__props: GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay
            val _cache = __ins.renderCache
            // Both start empty, so the inputs show their placeholders until loadBind fills them or
            // the user types.
            val aliAccount = ref("")
            val aliName = ref("")
            // Only submit sets this flag, and only for the duration of the save request, so a
            // second tap while a save is in flight does nothing.
            val isSubmitting = ref(false)
            // Async and fire-and-forget: onLoad does not await it. Any failure, whether from the
            // request or from a cast below, is only logged, with no toast, and the fields are left
            // as they were.
            val loadBind = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val res = await(apiGetAlipayBind())
                        // No data, or the whole reply (it carries a code) when unbound: nothing to fill.
                        if (res.data == null) {
                            return@w
                        }
                        // If the data is not a JSON object, this cast throws and control goes to
                        // the catch below.
                        val info = res.data as UTSJSONObject
                        if (info.get("code") != null) {
                            return@w
                        }
                        // Both casts are to non-null String, so a missing field throws. Because
                        // the account is assigned first, a reply that has an account but no name
                        // leaves the account filled and logs the error.
                        aliAccount.value = info.get("aliAccount") as String
                        aliName.value = info.get("aliName") as String
                    } catch (e: Throwable) {
                        console.log("获取支付宝绑定信息失败", e)
                    }
                })
            }
            val submit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Guards against re-entry while a previous submit is still awaiting the
                    // server.
                    if (isSubmitting.value) {
                        return@w
                    }
                    // Checks run on trimmed copies, so "  abc " is sent as "abc" and an all-space
                    // entry counts as empty. The account is checked first, so when both fields are
                    // empty only the account toast appears.
                    val account = aliAccount.value.trim()
                    val name = aliName.value.trim()
                    if (account.length == 0) {
                        uni_showToast(ShowToastOptions(title = "请输入支付宝账号", icon = "none"))
                        return@w
                    }
                    if (name.length == 0) {
                        uni_showToast(ShowToastOptions(title = "请输入真实姓名", icon = "none"))
                        return@w
                    }
                    // The flag is set only after validation, so a failed check never blocks the
                    // button.
                    isSubmitting.value = true
                    try {
                        // Sends the trimmed values; the refs keep whatever spacing the user typed.
                        await(apiSaveAlipayBind(_uO("aliAccount" to account, "aliName" to name)))
                        uni_showToast(ShowToastOptions(title = "绑定成功", icon = "success"))
                        // The 1500 ms delay keeps the success toast visible before the page pops
                        // back one level.
                        setTimeout(fun() {
                            uni_navigateBack(NavigateBackOptions(delta = 1))
                        }, 1500)
                    } catch (e: Throwable) {
                        console.log("绑定支付宝失败", e)
                        var msg = "绑定失败，请稍后重试"
                        // Only a UTSError's message reaches the user; any other throwable shows
                        // the fixed fallback text.
                        if (e is UTSError) {
                            msg = e.message
                        }
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    } finally {
                        // Runs on both success and failure, so the button works again after an
                        // error. On success it is cleared before the delayed navigation fires.
                        isSubmitting.value = false
                    }
                })
            }
            // Fires when the page loads. The promise from loadBind is not awaited, so the page
            // renders first with empty fields.
            onLoad(fun(_: OnLoadOptions) {
                loadBind()
            })
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "绑定支付宝", "bgColor" to "transparent")),
                    _cE("view", _uM("class" to "page-body"), _uA(
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("view", _uM("class" to "input-row"), _uA(
                                _cE("text", _uM("class" to "input-label"), "支付宝账号"),
                                _cE("input", _uM(
                                    "class" to "field-input",
                                    "modelValue" to aliAccount.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // Writes each keystroke back into the ref. Together with
                                        // modelValue above, this makes a two-way binding.
                                        aliAccount.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入支付宝账号"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "input-row"), _uA(
                                _cE("text", _uM("class" to "input-label"), "真实姓名"),
                                _cE("input", _uM(
                                    "class" to "field-input",
                                    "modelValue" to aliName.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        aliName.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入真实姓名"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "submit-area"), _uA(
                            _cE("view", _uM("class" to "btn-primary", "onClick" to submit), _uA(
                                _cE("text", _uM("class" to "btn-primary-text"), "确认绑定")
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
        // Built once, on first access, by normalizing the single sheet from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A getter, so every read builds a new map; styles reads it once and keeps the
                // result.
                return _uM("input-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE")), "input-label" to _pS(_uM("width" to "180rpx", "fontSize" to 14, "color" to "#666666")), "field-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "fontSize" to 15, "color" to "#333333")), "submit-area" to _pS(_uM("paddingTop" to "48rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx")))
            }
    }
}
