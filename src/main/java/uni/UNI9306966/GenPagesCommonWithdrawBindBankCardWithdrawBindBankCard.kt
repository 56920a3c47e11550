/*
 * Lets the user bind a bank card by picking a bank from a server-supplied list and typing the card
 * number. onLoad starts loadBanks, which turns the server reply into BankOption rows in bankList,
 * each with an icon from getBankIcon. Tapping a row calls pickBank, which records that bank's id
 * and title; the id drives the highlight and validation. submit checks that a bank is picked and a
 * number is entered, then sends the bank title and trimmed number to apiBindBankCard and goes back
 * one page after a short delay on success. isSubmitting blocks re-entry during the request.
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
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Bind-bank-card page: pick a bank from the server's list, type the card number and bind it.
 */
open class GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard
            val _cache = __ins.renderCache
            // Empty until loadBanks succeeds, so no bank rows render before then, and none at all
            // if loading fails.
            val bankList = ref(UTSArray<BankOption>())
            // 0 means no bank is picked.
            val selectedBankId = ref<Number>(0)
            // This is the value actually sent to the server; selectedBankId serves only for the
            // highlight and the check in submit.
            val selectedBankTitle = ref("")
            val cardNumber = ref("")
            val isSubmitting = ref(false)
            // Async and fire-and-forget from onLoad. A failure anywhere, in the request, a cast or
            // getBankIcon, is logged and shown as a toast, and bankList keeps its previous value.
            val loadBanks = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val res = await(apiBankList())
                        // The data must be an array whose items are JSON objects, each with a
                        // Number id and a String title; otherwise a cast throws into the catch.
                        val info = res.data as UTSArray<Any>
                        val list = UTSArray<BankOption>()
                        var i: Number = 0
                        // The loop index is a UTS Number, so the comparison and the i++ below go
                        // through the imported UTS compareTo and inc operators.
                        while (i < info.length) {
                            val item = info[i] as UTSJSONObject
                            val title = item.get("title") as String
                            // For example, an item {id: 3, title: T} becomes BankOption(id = 3,
                            // title = T, icon = getBankIcon(T)).
                            list.push(BankOption(id = item.get("id") as Number, title = title, icon = getBankIcon(title)))
                            i++
                        }
                        // The new list is assigned only after every item has converted, so a bad
                        // item midway never shows a partial list.
                        bankList.value = list
                    } catch (e: Throwable) {
                        console.log("获取银行列表失败", e)
                        uni_showToast(ShowToastOptions(title = "获取银行列表失败", icon = "none"))
                    }
                })
            }
            // Overwrites both selection refs together so they always describe the same bank; there
            // is no way to deselect.
            val pickBank = fun(bank: BankOption) {
                selectedBankId.value = bank.id
                selectedBankTitle.value = bank.title
            }
            val submit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w
                    }
                    // Fails while the id is still the initial 0. It would also fail for any bank
                    // whose id is below 1, which can be highlighted but not submitted.
                    if (selectedBankId.value < 1) {
                        uni_showToast(ShowToastOptions(title = "请选择开户银行", icon = "none"))
                        return@w
                    }
                    // A card number of only spaces trims to empty and is rejected.
                    val bnumber = cardNumber.value.trim()
                    if (bnumber.length == 0) {
                        uni_showToast(ShowToastOptions(title = "请输入银行卡号", icon = "none"))
                        return@w
                    }
                    isSubmitting.value = true
                    try {
                        // The bank goes to the server by title, not by id.
                        await(apiBindBankCard(_uO("title" to selectedBankTitle.value, "bnumber" to bnumber)))
                        uni_showToast(ShowToastOptions(title = "绑定成功", icon = "success"))
                        // The 1500 ms delay lets the success toast show before the page pops back
                        // one level.
                        setTimeout(fun() {
                            uni_navigateBack(NavigateBackOptions(delta = 1))
                        }, 1500)
                    } catch (e: Throwable) {
                        console.log("绑定银行卡失败", e)
                        var msg = "绑定失败，请稍后重试"
                        // Only a UTSError's message is shown; any other throwable shows the fixed
                        // fallback text.
                        if (e is UTSError) {
                            msg = e.message
                        }
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    } finally {
                        // Cleared on both paths, so the button works again after an error.
                        isSubmitting.value = false
                    }
                })
            }
            // Fires when the page loads; loadBanks is not awaited, so the page first renders with
            // an empty bank list.
            onLoad(fun(_: OnLoadOptions) {
                loadBanks()
            })
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "绑定银行卡", "bgColor" to "transparent")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("text", _uM("class" to "section-title"), "开户银行"),
                            _cE(Fragment, null, RenderHelpers.renderList(bankList.value, fun(bank, idx, __index, _cached): Any {
                                // Each row is keyed by its list index, and its onClick closure
                                // captures that row's bank.
                                return _cE("view", _uM(
                                    "key" to idx,
                                    "class" to _nC(if (numberEquals(selectedBankId.value, bank.id)) {
                                        "bank-item bank-item-active"
                                    } else {
                                        "bank-item"
                                    }),
                                    "onClick" to fun(){
                                        pickBank(bank)
                                    }
                                ), _uA(
                                    _cE("image", _uM("class" to "bank-icon", "src" to bank.icon), null, 8, _uA(
                                        "src"
                                    )),
                                    _cE("text", _uM("class" to "bank-title"), _tD(bank.title), 1)
                                ), 10, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128)
                        )),
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("text", _uM("class" to "section-title"), "银行卡号"),
                            _cE("input", _uM(
                                "class" to "field-input",
                                "type" to "number",
                                "modelValue" to cardNumber.value,
                                "onInput" to fun(`$event`: UniInputEvent){
                                    // Together with modelValue, this keeps cardNumber in step with
                                    // every keystroke.
                                    cardNumber.value = `$event`.detail.value
                                }
                                ,
                                "placeholder" to "请输入银行卡号",
                                "maxlength" to "23"
                            ), null, 40, _uA(
                                "modelValue",
                                "onInput"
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
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A getter, so every read builds a new map; styles above normalizes it once and
                // caches the result.
                return _uM("section-title" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "20rpx")), "bank-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "88rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "bank-item-active" to _pS(_uM("backgroundColor" to "#D9ECFF")), "bank-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx")), "bank-title" to _pS(_uM("fontSize" to 15, "color" to "#333333")), "field-input" to _pS(_uM("height" to "80rpx", "fontSize" to 15, "color" to "#333333")), "submit-area" to _pS(_uM("paddingTop" to "48rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx")))
            }
    }
}
