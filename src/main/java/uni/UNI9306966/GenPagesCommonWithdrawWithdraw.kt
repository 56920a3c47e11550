/*
 * Drives a withdrawal page: it loads the user's balance, bound bank cards and Alipay binding, lets
 * the user pick where the money goes, checks the typed amount and submits a withdrawal request.
 * `setup` creates the reactive state and runs `loadData` on both `onLoad` and `onPageShow`, so the
 * data is fetched again whenever the user returns from a bind or history page. `loadData` fetches
 * balance and cards first and then, in its `finally`, awaits `loadAlipayBind`, which may switch
 * the payout type to Alipay. The render function only reads the refs, and click handlers change
 * `withdrawType`, `currentCard` and `readyWithdrawAmount`. The companion `gen_*_fn` functions take
 * the state they touch as `Ref` parameters instead of capturing it.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the withdrawal screen; all state and behaviour live in the companion object,
 * and the class only forwards its constructor arguments to `Page`.
 */
open class GenPagesCommonWithdrawWithdraw : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance, creates every piece of reactive state, registers the
         * lifecycle hooks and returns the render function. Handlers are built here so that they
         * all share the same refs.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup = fun(__props: GenPagesCommonWithdrawWithdraw): Any? {
            // `setup` runs while a component instance is current, so the `!!` holds there; `_ctx`
            // and `_cache` are kept alongside but are not read further down.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonWithdrawWithdraw
            val _cache = __ins.renderCache
            // Set while `loadData` is in flight; it both shows the loading card and stops a second
            // `loadData` from starting.
            @Suppress("UNUSED_VARIABLE") var isLoading = ref(false)
            @Suppress("UNUSED_VARIABLE") var balance = ref<Number>(0)
            // Id of the selected bank card; any value below 1 means no card is selected, and
            // `loadData` and `ApplyWithdraw` both test it that way.
            @Suppress("UNUSED_VARIABLE") var currentCard = ref<Number>(0)
            // Payout target, holding either "bank" or "aliPay"; `ApplyWithdraw` treats any value
            // other than "bank" as Alipay.
            @Suppress("UNUSED_VARIABLE") var withdrawType = ref("bank")
            // Raw text of the amount input, parsed only on submit, so a partly typed value such as
            // "12." can stay in the field.
            @Suppress("UNUSED_VARIABLE") var readyWithdrawAmount = ref("")
            @Suppress("UNUSED_VARIABLE") var bankCardList = ref(UTSArray<BankCardItem>())
            @Suppress("UNUSED_VARIABLE") var isBindCard = ref(false)
            @Suppress("UNUSED_VARIABLE") var maskedAliAccount = ref("")
            @Suppress("UNUSED_VARIABLE") var maskedAliName = ref("")
            // Guards `ApplyWithdraw` against double submission and drives the disabled look and
            // label of the submit button.
            @Suppress("UNUSED_VARIABLE") var isSubmitting = ref(false)
            @Suppress("UNUSED_VARIABLE") var isBindAlipay = ref(false)
            @Suppress("UNUSED_VARIABLE") var maskMobile = MaskMobileRef
            @Suppress("UNUSED_VARIABLE") var maskName = MaskNameRef
            // These handler objects get their refs in the same order as the parameters of the
            // matching `gen_*_fn` functions below; `loadData` is given `loadAlipayBind`, and
            // `loadAlipayBind` is given `clearAlipayBind`, so they must be built in this order.
            @Suppress("UNUSED_VARIABLE") var clearAlipayBind = ClearAlipayBindRef(isBindAlipay, maskedAliAccount, maskedAliName, withdrawType)
            @Suppress("UNUSED_VARIABLE") var loadAlipayBind = LoadAlipayBindRef(clearAlipayBind, isBindAlipay, maskedAliAccount, maskMobile, maskedAliName, maskName, isBindCard, withdrawType)
            @Suppress("UNUSED_VARIABLE") var loadData = LoadDataRef(isLoading, balance, bankCardList, isBindCard, currentCard, loadAlipayBind)
            // The first show of the page can fire both this hook and `onPageShow`; the second
            // `loadData` call returns at once because `isLoading` is already true.
            onLoad(fun(__props){
                loadData()
            }
            )
            // Runs again when the user comes back from a bind-card, bind-Alipay or history page,
            // which is how new bindings reach this screen.
            onPageShow(fun(){
                loadData()
            }
            )
            // The history page path is fixed here when the handler is built, so the handler takes
            // no arguments when it is called from the nav bar, the history link or after a
            // successful submit.
            var withdrawAll = WithdrawAllRef(balance, readyWithdrawAmount)
            var ChangeCard = ChangeCardRef(currentCard, withdrawType)
            var pushBindAlipay = PushBindAlipayRef
            var ChangeAlipay = ChangeAlipayRef(isBindAlipay, pushBindAlipay, withdrawType)
            var pushWithdrawHistory = PushWithdrawHistoryRef("/pages/common/withdrawHistory/withdrawHistory")
            // Gets `loadData` and `pushWithdrawHistory` so that, after a successful submit, it can
            // refresh the balance and then open the history page.
            var ApplyWithdraw = ApplyWithdrawRef(isSubmitting, withdrawType, isBindCard, currentCard, isBindAlipay, readyWithdrawAmount, balance, loadData, pushWithdrawHistory)
            var pushBindBankCard = PushBindBankCardRef
            // Render function, run again whenever a ref it reads changes. It shows a loading card
            // while `isLoading` is true, and otherwise the bank section, the Alipay card, the
            // amount card and the submit button.
            return fun(): Any? {
                // The nav bar's `right` slot holds the history text link, which uses the same
                // navigation as the history link inside the amount card.
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "container"), _uA(
                    _cV(_component_NavBar, _uM("title" to "提现"), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("text", _uM("class" to "nav-history", "onClick" to pushWithdrawHistory), "记录")
                        )
                    }
                    ), "_" to 1)),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "page-content"), _uA(
                            if (isTrue(isLoading.value)) {
                                // Only the loading placeholder is shown while data is being
                                // fetched, so the cards never render from half-updated state.
                                _cE("view", _uM("key" to 0, "class" to "card-shell loading-card"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), "正在加载提现信息...")
                                ))
                            } else {
                                // Shown after loading, both when the fetch succeeded and when it
                                // failed; after a failure it shows whatever the refs held before.
                                _cE(Fragment, _uM("key" to 1), _uA(
                                    if (isTrue(!(isBindCard.value!!))) {
                                        // No bound card: both the header action and the whole
                                        // placeholder card open the bind-card page.
                                        _cE(Fragment, _uM("key" to 0), _uA(
                                            _cE("view", _uM("class" to "section-row"), _uA(
                                                _cE("text", _uM("class" to "section-title"), "收款银行卡"),
                                                _cE("text", _uM("class" to "section-action", "onClick" to pushBindBankCard), "添加银行卡")
                                            )),
                                            _cE("view", _uM("class" to "card-shell bank-card card-back", "onClick" to pushBindBankCard), _uA(
                                                _cE("view", _uM("class" to "card-inner"), _uA(
                                                    _cE("view", _uM("class" to "bank-row"), _uA(
                                                        _cE("view", _uM("class" to "bank-icon-box"), _uA(
                                                            _cE("image", _uM("class" to "bank-icon", "src" to "/static/images/withdraw/bindBank.png"))
                                                        )),
                                                        _cE("view", _uM("class" to "bank-texts"), _uA(
                                                            _cE("text", _uM("class" to "bank-name"), "绑定银行卡"),
                                                            _cE("text", _uM("class" to "bank-desc"), "用于接收提现资金")
                                                        ))
                                                    ))
                                                ))
                                            ))
                                        ), 64)
                                    } else {
                                        // At least one bound card: one tappable card per entry in
                                        // `bankCardList`, with the same add-card action in the
                                        // header.
                                        _cE(Fragment, _uM("key" to 1), _uA(
                                            _cE("view", _uM("class" to "section-row"), _uA(
                                                _cE("text", _uM("class" to "section-title"), "收款银行卡"),
                                                _cE("text", _uM("class" to "section-action", "onClick" to pushBindBankCard), "添加银行卡")
                                            )),
                                            _cE(Fragment, null, RenderHelpers.renderList(bankCardList.value, fun(item, index, __index, _cached): Any {
                                                // A card is highlighted only when the payout type is
                                                // "bank" and its id matches `currentCard`. For
                                                // example, with cards 3 and 5, `currentCard` = 5 and
                                                // type "aliPay", neither card is highlighted, but
                                                // tapping card 3 sets the type to "bank" and
                                                // highlights card 3.
                                                return _cE("view", _uM("key" to index, "class" to _nC(if (withdrawType.value == "bank" && numberEquals(currentCard.value, item.id)) {
                                                    "card-shell bank-card bank-card-bound bank-card-active"
                                                } else {
                                                    "card-shell bank-card bank-card-bound"
                                                }), "style" to _nS(_uM("backgroundColor" to item.backgroundColor)), "onClick" to fun(){
                                                    // Selecting a card also switches the payout type
                                                    // back to bank, so the selection and the type cannot
                                                    // disagree.
                                                    ChangeCard(item.id)
                                                }), _uA(
                                                    _cE("view", _uM("class" to "card-inner"), _uA(
                                                        _cE("view", _uM("class" to "bank-row"), _uA(
                                                            _cE("view", _uM("class" to "bank-icon-box"), _uA(
                                                                _cE("image", _uM("class" to "bank-icon", "src" to item.icon), null, 8, _uA(
                                                                    "src"
                                                                ))
                                                            )),
                                                            _cE("view", _uM("class" to "bank-texts"), _uA(
                                                                _cE("text", _uM("class" to "bank-number"), _tD(item.bnumber), 1),
                                                                _cE("text", _uM("class" to "bank-card-title"), _tD(item.title), 1)
                                                            )),
                                                            if (isTrue(withdrawType.value == "bank" && numberEquals(currentCard.value, item.id))) {
                                                                // Filled selection circle for the highlighted card;
                                                                // the check matches the one used for the card's
                                                                // class just above.
                                                                _cE("image", _uM("key" to 0, "class" to "select-icon", "src" to "/static/bank/circle_2.png"))
                                                            } else {
                                                                // Empty circle for every other card, including all
                                                                // cards while Alipay is the chosen payout type.
                                                                _cE("image", _uM("key" to 1, "class" to "select-icon", "src" to "/static/bank/circle_1.png"))
                                                            }
                                                        ))
                                                    ))
                                                ), 14, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 128)
                                        ), 64)
                                    },
                                    _cE("view", _uM("class" to "section-row alipay-section-row"), _uA(
                                        _cE("text", _uM("class" to "section-title"), "收款支付宝"),
                                        _cE("text", _uM("class" to "section-action", "onClick" to pushBindAlipay), _tD(if (isBindAlipay.value!!) {
                                            "修改绑定支付宝"
                                        } else {
                                            "绑定支付宝"
                                        }), 1)
                                    )),
                                    _cE("view", _uM("class" to _nC(if (withdrawType.value == "aliPay") {
                                        "card-shell alipay-card alipay-card-active"
                                    } else {
                                        "card-shell alipay-card"
                                    }), "onClick" to ChangeAlipay), _uA(
                                        _cE("view", _uM("class" to "card-inner"), _uA(
                                            _cE("view", _uM("class" to "alipay-row"), _uA(
                                                _cE("view", _uM("class" to "alipay-icon-box"), _uA(
                                                    _cE("text", _uM("class" to "alipay-icon-text"), "支")
                                                )),
                                                _cE("view", _uM("class" to "alipay-texts"), _uA(
                                                    _cE("text", _uM("class" to "alipay-name"), "支付宝"),
                                                    if (isTrue(isBindAlipay.value)) {
                                                        // Masked name and masked account, joined by a
                                                        // full-width space; this line appears only once a
                                                        // binding has been loaded.
                                                        _cE("text", _uM("key" to 0, "class" to "alipay-account"), _tD(maskedAliName.value) + "　" + _tD(maskedAliAccount.value), 1)
                                                    } else {
                                                        // Placeholder comment node when Alipay is unbound,
                                                        // so the child list keeps its shape between the two
                                                        // states.
                                                        _cC("v-if", true)
                                                    }
                                                )),
                                                if (isTrue(isBindAlipay.value!! && withdrawType.value == "aliPay")) {
                                                    // Filled circle only when Alipay is both bound and
                                                    // selected.
                                                    _cE("image", _uM("key" to 0, "class" to "select-icon", "src" to "/static/bank/circle_2.png"))
                                                } else {
                                                    // Placeholder when Alipay is unbound or not
                                                    // selected.
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(isBindAlipay.value!! && withdrawType.value != "aliPay")) {
                                                    // Empty circle when Alipay is bound but a bank card
                                                    // is the payout type; when Alipay is unbound,
                                                    // neither circle is shown.
                                                    _cE("image", _uM("key" to 1, "class" to "select-icon", "src" to "/static/bank/circle_1.png"))
                                                } else {
                                                    // Placeholder when Alipay is unbound or already
                                                    // selected.
                                                    _cC("v-if", true)
                                                }
                                            ))
                                        ))
                                    ), 2),
                                    _cE("view", _uM("class" to "card-shell amount-card"), _uA(
                                        _cE("view", _uM("class" to "card-inner"), _uA(
                                            _cE("view", _uM("class" to "card-head"), _uA(
                                                _cE("text", _uM("class" to "card-title"), "提现金额"),
                                                _cE("text", _uM("class" to "history-link", "onClick" to pushWithdrawHistory), "提现记录")
                                            )),
                                            _cE("view", _uM("class" to "amount-row"), _uA(
                                                _cE("text", _uM("class" to "money-symbol"), "￥"),
                                                _cE("input", _uM("class" to "amount-input", "type" to "digit", "modelValue" to readyWithdrawAmount.value, "onInput" to fun(event: UniInputEvent){
                                                    // Copies each keystroke into `readyWithdrawAmount`,
                                                    // so the field and the ref stay in step; no checking
                                                    // happens here.
                                                    readyWithdrawAmount.value = event.detail.value
                                                }, "placeholder" to "请输入提现金额"), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "amount-footer"), _uA(
                                                _cE("text", _uM("class" to "balance-text"), "可提现 " + _tD(balance.value) + " 元", 1),
                                                _cE("text", _uM("class" to "all-link", "onClick" to withdrawAll), "全部提现")
                                            ))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "button-shell"), _uA(
                                        _cE("button", _uM("class" to _nC(if (isSubmitting.value!!) {
                                            "submit-btn submit-btn-disabled"
                                        } else {
                                            "submit-btn"
                                        }), "disabled" to isSubmitting.value, "size" to "default", "type" to "default", "onClick" to ApplyWithdraw, "hover-class" to "submit-btn-hover"), _tD(if (isSubmitting.value!!) {
                                            "提交中..."
                                        } else {
                                            "提现申请"
                                        }), 11, _uA(
                                            "disabled"
                                        ))
                                    ))
                                ), 64)
                            }
                        ))
                    ))
                ))
            }
        }
        /**
         * Keeps the first three and last four characters of an 11-character value and puts four
         * asterisks between them, e.g. "12345678901" becomes "123****8901". Any other length, such
         * as an email-style account, is returned unchanged.
         */
        fun gen_maskMobile_fn(mobile: String): String {
            if (mobile.length == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7)
            }
            return mobile
        }
        /**
         * Masks every character except the first and last, e.g. "ABCD" becomes "A**D" and "ABC"
         * becomes "A*C". Strings of length 0 to 2 have their own rules because the general path
         * would show too much: for example, "AB" would come back unmasked.
         */
        fun gen_maskName_fn(name: String): String {
            if (name.length == 0) {
                return ""
            }
            if (name.length == 1) {
                return "*"
            }
            if (name.length == 2) {
                return name.substring(0, 1) + "*"
            }
            var result = name.substring(0, 1)
            var i: Number = 1
            // For length n this adds n-2 asterisks, one for each index from 1 to n-2.
            while(i < name.length - 1){
                result += "*"
                i++
            }
            return result + name.substring(name.length - 1)
        }
        /**
         * Puts the page into the "no Alipay binding" state. If Alipay was the chosen target, the
         * type falls back to bank, so the submit checks never run against an unbound Alipay.
         */
        fun gen_clearAlipayBind_fn(isBindAlipay: Ref<Boolean>, maskedAliAccount: Ref<String>, maskedAliName: Ref<String>, withdrawType: Ref<String>) {
            isBindAlipay.value = false
            maskedAliAccount.value = ""
            maskedAliName.value = ""
            if (withdrawType.value == "aliPay") {
                withdrawType.value = "bank"
            }
        }
        /**
         * Fetches the Alipay binding and updates the masked display refs. A null `data` or a
         * `data` object that has a "code" key counts as unbound and clears the state. Otherwise
         * both fields are read as strings and masked, and Alipay becomes the default target only
         * when no bank card is bound.
         */
        fun gen_loadAlipayBind_fn(clearAlipayBind: () -> Unit, isBindAlipay: Ref<Boolean>, maskedAliAccount: Ref<String>, maskMobile: (String) -> String, maskedAliName: Ref<String>, maskName: (String) -> String, isBindCard: Ref<Boolean>, withdrawType: Ref<String>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                try {
                    val res = apiGetAlipayBind().await()
                    if (res.data == null) {
                        clearAlipayBind()
                        return@w
                    }
                    // Past the null check, `data` is cast to a JSON object; a different shape
                    // throws and lands in the catch below.
                    val aliBindInfo = res.data as UTSJSONObject
                    if (aliBindInfo.get("code") != null) {
                        clearAlipayBind()
                        return@w
                    }
                    // Both casts throw if a field is missing or not a string; the catch then logs
                    // the error and leaves the previous binding state as it was.
                    val account = aliBindInfo.get("aliAccount") as String
                    val name = aliBindInfo.get("aliName") as String
                    isBindAlipay.value = true
                    maskedAliAccount.value = maskMobile(account)
                    maskedAliName.value = maskName(name)
                    // This relies on `isBindCard` already being current, which holds when it is
                    // called from the `finally` of `loadData`, after the card list has been
                    // processed.
                    if (!(isBindCard.value!!)) {
                        withdrawType.value = "aliPay"
                    }
                } catch (e: Throwable) {
                    // Errors are only logged, with no toast, so a failed Alipay lookup never hides
                    // the balance and cards that did load.
                    console.log("获取支付宝绑定信息失败", e)
                }
            }
            )
        }
        /**
         * Loads balance and bound cards, turns each card into a `BankCardItem` whose icon comes
         * from `getBankIcon(title)`, and sets `isBindCard` and the default selection. Concurrent
         * calls are dropped through `isLoading`, and the Alipay refresh always runs before
         * `isLoading` is cleared.
         */
        fun gen_loadData_fn(isLoading: Ref<Boolean>, balance: Ref<Number>, bankCardList: Ref<UTSArray<BankCardItem>>, isBindCard: Ref<Boolean>, currentCard: Ref<Number>, loadAlipayBind: () -> UTSPromise<Unit>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // A call made while a load is running returns without doing anything and does not
                // wait for the load to finish.
                if (isLoading.value!!) {
                    return@w
                }
                isLoading.value = true
                try {
                    val res = apiGetBalanceAndBankCard().await()
                    val data = res.data as UTSJSONObject
                    // Missing or wrongly typed "balance" or "info" fields throw here, which shows
                    // the failure toast and leaves the previous balance and cards on screen.
                    balance.value = data.get("balance") as Number
                    val info = data.get("info") as UTSArray<Any>
                    if (info.length > 0) {
                        val cardList = UTSArray<BankCardItem>()
                        var i: Number = 0
                        while(i < info.length){
                            val item = info[i] as UTSJSONObject
                            val title = item.get("title") as String
                            cardList.push(BankCardItem(id = item.get("id") as Number, bnumber = item.get("bnumber") as String, title = title, backgroundColor = item.get("backgroundColor") as String, icon = getBankIcon(title)))
                            i++
                        }
                        bankCardList.value = cardList
                        isBindCard.value = true
                        // A selection already made is kept across reloads; only "no selection"
                        // (below 1) is replaced by the first card. For example, `currentCard` = 0
                        // with cards [7, 9] becomes 7, while `currentCard` = 9 stays 9.
                        if (currentCard.value < 1) {
                            currentCard.value = cardList[0].id
                        }
                    }
                    else {
                        // No bound cards: the list, the flag and the selection are all reset, so a
                        // card removed elsewhere does not stay selected.
                        bankCardList.value = UTSArray<BankCardItem>()
                        isBindCard.value = false
                        currentCard.value = 0
                    }
                } catch (e: Throwable) {
                    console.log("获取提现信息失败", e)
                    uni_showToast(ShowToastOptions(title = "获取数据失败", icon = "none"))
                }
                 finally {
                    // The Alipay binding is refreshed whether or not the balance request succeeded
                    loadAlipayBind().await()
                    // Cleared only after the Alipay refresh has been awaited, so the loading card
                    // covers both requests.
                    isLoading.value = false
                }
            }
            )
        }
        /**
         * Fills the input with the whole balance as plain decimal text, e.g. a balance of 88.5
         * gives "88.5". A balance of zero or less shows a toast and leaves the input unchanged.
         */
        fun gen_withdrawAll_fn(balance: Ref<Number>, readyWithdrawAmount: Ref<String>) {
            if (balance.value > 0) {
                readyWithdrawAmount.value = balance.value.toString(10)
            }
            else {
                uni_showToast(ShowToastOptions(title = "无可提现金额", icon = "none"))
            }
        }
        /**
         * Sets both the selected card and the payout type, so selecting a card always makes bank
         * the target.
         */
        fun gen_ChangeCard_fn(currentCard: Ref<Number>, withdrawType: Ref<String>, cardId: Number) {
            currentCard.value = cardId
            withdrawType.value = "bank"
        }
        /**
         * Opens the Alipay bind page; if navigation fails, a toast is shown instead.
         */
        fun gen_pushBindAlipay_fn() {
            uni_navigateTo(NavigateToOptions(url = "/pages/common/withdrawBindAliPay/withdrawBindAliPay", fail = fun(__error){
                uni_showToast(ShowToastOptions(title = "支付宝绑定页面打开失败", icon = "none"))
            }
            ))
        }
        /**
         * Tapping the Alipay card while unbound opens the bind page and leaves the payout type
         * alone; once bound, it selects Alipay.
         */
        fun gen_ChangeAlipay_fn(isBindAlipay: Ref<Boolean>, pushBindAlipay: () -> Unit, withdrawType: Ref<String>) {
            if (!(isBindAlipay.value!!)) {
                pushBindAlipay()
                return
            }
            withdrawType.value = "aliPay"
        }
        /**
         * Opens the given history page; if navigation fails, a toast is shown.
         */
        fun gen_pushWithdrawHistory_fn(withdrawHistoryUrl: String) {
            uni_navigateTo(NavigateToOptions(url = withdrawHistoryUrl, fail = fun(__error){
                uni_showToast(ShowToastOptions(title = "提现记录暂未开放", icon = "none"))
            }
            ))
        }
        /**
         * Checks are made in a fixed order, and each one stops at the first problem: not already
         * submitting, the payout target is bound and a card is selected, the amount is non-empty,
         * numeric, at least 1 and no more than the balance. Only then is the request sent.
         */
        fun gen_ApplyWithdraw_fn(isSubmitting: Ref<Boolean>, withdrawType: Ref<String>, isBindCard: Ref<Boolean>, currentCard: Ref<Number>, isBindAlipay: Ref<Boolean>, readyWithdrawAmount: Ref<String>, balance: Ref<Number>, loadData: () -> UTSPromise<Unit>, pushWithdrawHistory: () -> Unit): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                if (isSubmitting.value!!) {
                    return@w
                }
                if (withdrawType.value == "bank") {
                    if (!(isBindCard.value!!)) {
                        uni_showToast(ShowToastOptions(title = "请先绑定银行卡", icon = "error"))
                        return@w
                    }
                    // This check matters only when the card list was loaded but nothing was
                    // selected, since `loadData` selects the first card when `currentCard` is
                    // below 1.
                    if (currentCard.value < 1) {
                        uni_showToast(ShowToastOptions(title = "请先选择提款卡", icon = "error"))
                        return@w
                    }
                }
                else {
                    if (!(isBindAlipay.value!!)) {
                        uni_showToast(ShowToastOptions(title = "请先绑定支付宝", icon = "error"))
                        return@w
                    }
                }
                val inputText = readyWithdrawAmount.value
                if (inputText == "" || inputText == null) {
                    uni_showToast(ShowToastOptions(title = "金额有误", icon = "error"))
                    return@w
                }
                // `parseFloat` turns the input text into a number. For example, with balance 100:
                // "abc" and "0.5" are rejected as wrong amounts, "150" is rejected as over the
                // balance, and "12.5" passes.
                val applyAmount = parseFloat(inputText)
                if (isNaN(applyAmount) || applyAmount < 1) {
                    uni_showToast(ShowToastOptions(title = "金额有误", icon = "error"))
                    return@w
                }
                if (applyAmount > balance.value!!) {
                    uni_showToast(ShowToastOptions(title = "不得大于余额", icon = "error"))
                    return@w
                }
                // The amount is sent with two decimals, e.g. 12.5 becomes "12.50". A bank payout
                // adds the card id as text, giving {applyAmount: "12.50", type: "bank", bankId:
                // "3"}, while an Alipay payout sends only the amount and type.
                val applyObj = _uO("applyAmount" to applyAmount.toFixed(2), "type" to withdrawType.value)
                if (withdrawType.value == "bank") {
                    applyObj.set("bankId", currentCard.value.toString(10))
                }
                try {
                    // Set inside the `try` so that the `finally` always clears it, even if the
                    // request throws.
                    isSubmitting.value = true
                    apiApplyWithdraw(applyObj).await()
                    uni_showToast(ShowToastOptions(title = "提现申请成功", icon = "success"))
                    // The input is cleared only on success; after a failure the typed amount stays
                    // so the user can try again.
                    readyWithdrawAmount.value = ""
                    // The refresh is not awaited, so navigation starts right away. If a load is
                    // already running, this call is dropped by the `isLoading` guard.
                    loadData()
                    pushWithdrawHistory()
                } catch (e: Throwable) {
                    console.log("提现申请失败", e)
                    uni_showToast(ShowToastOptions(title = "提现申请失败", icon = "error"))
                }
                 finally {
                    isSubmitting.value = false
                }
            }
            )
        }
        /**
         * Opens the bind-card page; if navigation fails, a toast is shown instead.
         */
        fun gen_pushBindBankCard_fn() {
            uni_navigateTo(NavigateToOptions(url = "/pages/common/withdrawBindBankCard/withdrawBindBankCard", fail = fun(__error){
                uni_showToast(ShowToastOptions(title = "绑卡功能暂未开放", icon = "none"))
            }
            ))
        }
        /**
         * Built lazily on first access by running `styles0` through `_nCS` once, then reused for
         * every later access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so a new map is built on every read; `styles` reads it once and caches the
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f0f4fc", "flexDirection" to "column")),
                    "page-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "page-content" to _pS(_uM("width" to "750rpx", "paddingBottom" to "64rpx")),
                    "card-back" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom, #a1cfff, #eef8ff)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "card-shell" to _pS(_uM("width" to "666rpx", "marginLeft" to "40rpx", "marginRight" to "40rpx", "marginTop" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E1E7F0", "borderRightColor" to "#E1E7F0", "borderBottomColor" to "#E1E7F0", "borderLeftColor" to "#E1E7F0")),
                    "card-inner" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "flexDirection" to "column", "position" to "relative")),
                    "loading-card" to _pS(_uM("height" to "180rpx", "alignItems" to "center", "justifyContent" to "center")),
                    "loading-text" to _pS(_uM("fontSize" to 13, "color" to "#7A8499")),
                    "section-row" to _pS(_uM("width" to "670rpx", "marginLeft" to "40rpx", "marginRight" to "40rpx", "marginTop" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "section-title" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1F2633")),
                    "section-action" to _pS(_uM("fontSize" to 13, "color" to "#1E6BFF")),
                    "alipay-section-row" to _pS(_uM("marginTop" to "32rpx")),
                    "alipay-card" to _pS(_uM("marginTop" to "20rpx", "backgroundImage" to "linear-gradient(to bottom, #a1cfff, #cfe7ff)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "alipay-card-active" to _pS(_uM("borderTopColor" to "#1677FF", "borderRightColor" to "#1677FF", "borderBottomColor" to "#1677FF", "borderLeftColor" to "#1677FF")),
                    "alipay-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "alipay-icon-box" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "backgroundColor" to "#1677FF", "alignItems" to "center", "justifyContent" to "center")),
                    "alipay-icon-text" to _pS(_uM("fontSize" to 19, "fontWeight" to "bold", "color" to "#FFFFFF")),
                    "alipay-name" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1F2633")),
                    "alipay-texts" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "30rpx", "flexDirection" to "column")),
                    "alipay-account" to _pS(_uM("marginTop" to "8rpx", "fontSize" to 12, "color" to "#7A8499")),
                    "card-head" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "card-title" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1F2633")),
                    "card-title-light" to _pS(_uM("color" to "#FFFFFF")),
                    "bank-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "bank-icon-box" to _pS(_uM("width" to "84rpx", "height" to "76rpx", "alignItems" to "center", "justifyContent" to "center")),
                    "bank-icon" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx")),
                    "bank-texts" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "paddingLeft" to "18rpx")),
                    "bank-name" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1F2633")),
                    "bank-desc" to _pS(_uM("marginTop" to "8rpx", "fontSize" to 12, "color" to "#7A8499")),
                    "bank-number" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#FFFFFF")),
                    "bank-card-title" to _pS(_uM("marginTop" to "8rpx", "fontSize" to 12, "color" to "rgba(255,255,255,0.88)")),
                    "bank-card-active" to _pS(_uM("borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.95)", "borderRightColor" to "rgba(255,255,255,0.95)", "borderBottomColor" to "rgba(255,255,255,0.95)", "borderLeftColor" to "rgba(255,255,255,0.95)")),
                    "select-icon" to _pS(_uM("width" to "38rpx", "height" to "38rpx")),
                    "amount-card" to _pS(_uM("marginTop" to "28rpx")),
                    "amount-row" to _pS(_uM("marginTop" to "28rpx", "paddingBottom" to "18rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#DDE5F2", "flexDirection" to "row", "alignItems" to "center")),
                    "money-symbol" to _pS(_uM("width" to "48rpx", "fontSize" to 22, "fontWeight" to "bold", "color" to "#1F2633")),
                    "amount-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "72rpx", "fontSize" to 22, "color" to "#1F2633")),
                    "amount-footer" to _pS(_uM("paddingTop" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "balance-text" to _pS(_uM("fontSize" to 13, "color" to "#7A8499")),
                    "warn-text" to _pS(_uM("fontSize" to 10, "color" to "#F56C6C", "marginLeft" to "10rpx", "marginTop" to "10rpx")),
                    "all-link" to _pS(_uM("fontSize" to 13, "fontWeight" to "bold", "color" to "#1E6BFF")),
                    "history-link" to _pS(_uM("fontSize" to 13, "color" to "#1E6BFF")),
                    "nav-history" to _pS(_uM("fontSize" to 13, "color" to "#1E6BFF")),
                    "button-shell" to _pS(_uM("width" to "670rpx", "marginLeft" to "40rpx", "marginRight" to "40rpx", "marginTop" to "44rpx")),
                    "submit-btn" to _pS(_uM("width" to "670rpx", "height" to "92rpx", "lineHeight" to "92rpx", "borderTopLeftRadius" to "46rpx", "borderTopRightRadius" to "46rpx", "borderBottomRightRadius" to "46rpx", "borderBottomLeftRadius" to "46rpx", "backgroundImage" to "none", "backgroundColor" to "#1E6BFF", "color" to "#FFFFFF", "fontSize" to 16, "fontWeight" to "bold", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "marginLeft" to 0, "marginRight" to 0)),
                    "submit-btn-disabled" to _pS(_uM("opacity" to 0.62)),
                    "submit-btn-hover" to _pS(_uM("opacity" to 0.9))
                )
            }
        /**
         * Component options: no props, emits, injects or locally registered components; the nav
         * bar is resolved by name inside the render function instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
