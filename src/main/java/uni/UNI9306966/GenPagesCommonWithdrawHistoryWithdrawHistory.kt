/*
 * Shows a paged, pull-to-refresh list of the user's withdrawal records. setup creates reactive
 * state (the record list, three busy flags, hasMore, pageNum and total) and binds the companion
 * helpers into closures over it. It calls loadRecords on page load, and loadMore when the page or
 * the scroll-view reaches the bottom. The render function picks a loading card, an empty card or
 * the record list. loadRecords fetches one page and turns each raw row into a WithdrawalRecord
 * through normalizeRecord, which draws on the amount, status, masking and payment helpers. It then
 * replaces or extends the list and recomputes hasMore.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.isNaN
import io.dcloud.uts.toFixed
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose state and behaviour are set up in the companion's setup, which binds the helper
 * functions defined below it.
 */
open class GenPagesCommonWithdrawHistoryWithdrawHistory : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesCommonWithdrawHistoryWithdrawHistory) -> Any? = fun(__props): Any? {
            // setup runs while the page component is being created, which is why the current
            // instance is read here and force-unwrapped.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonWithdrawHistoryWithdrawHistory
            val _cache = __ins.renderCache
            // Holds every row loaded so far across pages: the first load and a refresh replace it,
            // and load-more appends to it with concat.
            val records = ref(_uA<WithdrawalRecord>())
            // loading, refreshing and loadingMore are busy flags: loadRecords sets exactly one of
            // them, clears all three in finally, and returns at once while any of them is true.
            val loading = ref(false)
            val refreshing = ref(false)
            val loadingMore = ref(false)
            // Starts true so that the first bottom-reach may fetch; loadMore returns without
            // fetching once this turns false.
            val hasMore = ref(true)
            // The last page loaded successfully, counted from 1; load-more asks for pageNum + 1,
            // and every other load asks for page 1.
            val pageNum = ref<Number>(1)
            // Fixed at 10. It sets the request size and is also the full-page threshold that
            // hasMore falls back to when total comes out 0.
            val pageSize: Number = 10
            // Either the total reported in the response or, when there is none, the number of
            // records now held.
            val total = ref<Number>(0)
            val getAmountText = GetAmountTextFunction
            val getStatusText = GetStatusTextFunction
            val getStatusClass = GetStatusClassFunction
            val maskMobile = MaskMobileFunction
            val maskName = MaskNameFunction
            val isAlipayRecord = IsAlipayRecordFunction
            // The payment helpers take isAlipayRecord (and, for the text, maskName and maskMobile)
            // as their leading arguments, matching the extra parameters of gen_getPaymentLabel_fn
            // and gen_getPaymentText_fn.
            val getPaymentLabel = GetPaymentLabelFunction(isAlipayRecord)
            val getPaymentText = GetPaymentTextFunction(isAlipayRecord, maskName, maskMobile)
            val parseRows = ParseRowsFunction
            val parseTotal = ParseTotalFunction
            // The five display helpers are passed in the same order as the leading parameters of
            // gen_normalizeRecord_fn, so reordering one side breaks the other.
            val normalizeRecord = NormalizeRecordFunction(getAmountText, getStatusText, getStatusClass, getPaymentLabel, getPaymentText)
            // onRefresh and loadMore close over the same refs as the first load. loadMore takes
            // hasMore first, following the parameter order of gen_loadMore_fn.
            val onRefresh = OnRefreshFunction(loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, hasMore, normalizeRecord)
            val loadMore = LoadMoreFunction(hasMore, loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, normalizeRecord)
            // The first load passes neither flag, so it sets loading and the render shows the full
            // loading card instead of the list.
            onLoad(fun(_options: OnLoadOptions) {
                loadRecords(loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, hasMore, normalizeRecord)
            })
            // Both this page hook and the scroll-view's scroll-to-lower event call loadMore; the
            // busy flags in loadRecords keep the two from starting a second fetch while one is
            // running.
            onReachBottom(fun() {
                loadMore()
            })
            // Render function. It reads loading, records, loadingMore, hasMore and refreshing, so
            // a change to any of them re-renders the page.
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "container"), _uA(
                    _cV(_component_NavBar, _uM("title" to "提现记录")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to loadMore, "lower-threshold" to 100), _uA(
                        _cE("view", _uM("class" to "page-content"), _uA(
                            if (isTrue(loading.value)) {
                                // The keys 0, 1 and 2 on the three alternative branches keep the
                                // loading, empty and list cards apart when the view switches
                                // between them.
                                _cE("view", _uM("key" to 0, "class" to "state-card"), _uA(
                                    _cE("view", _uM("class" to "loading-dot")),
                                    _cE("text", _uM("class" to "state-title"), "正在加载提现记录"),
                                    _cE("text", _uM("class" to "state-desc"), "请稍候")
                                ))
                            } else {
                                // Shown only when no load is running and the list is empty. This
                                // includes a failed first fetch, because the catch leaves records
                                // as it was.
                                if (numberEquals(records.value.length, 0)) {
                                    _cE("view", _uM("key" to 1, "class" to "state-card empty-card"), _uA(
                                        _cE("view", _uM("class" to "empty-mark"), _uA(
                                            _cE("text", _uM("class" to "empty-mark-text"), "¥")
                                        )),
                                        _cE("text", _uM("class" to "state-title"), "暂无提现记录"),
                                        _cE("text", _uM("class" to "state-desc"), "提交提现申请后会显示在这里")
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "record-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(records.value, fun(record, __key, __index, _cached): Any {
                                            // Cards are keyed by record.id. When a row has no id
                                            // field this falls back to the row's index across all
                                            // pages, so the fourth row of page 3 gets "23".
                                            return _cE("view", _uM("key" to record.id, "class" to "record-card"), _uA(
                                                _cE("view", _uM("class" to "card-top"), _uA(
                                                    _cE("view", _uM("class" to "amount-box"), _uA(
                                                        _cE("text", _uM("class" to "amount-symbol"), "¥"),
                                                        _cE("text", _uM("class" to "amount-text"), _tD(record.amountText), 1 /* TEXT */)
                                                    )),
                                                    _cE("text", _uM("class" to _nC("status-badge " + record.statusClass)), _tD(record.statusText), 3 /* TEXT, CLASS */)
                                                )),
                                                _cE("view", _uM("class" to "info-block"), _uA(
                                                    _cE("view", _uM("class" to "info-row"), _uA(
                                                        _cE("text", _uM("class" to "info-label"), _tD(record.paymentLabel), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to "info-value"), _tD(record.paymentText), 1 /* TEXT */)
                                                    )),
                                                    _cE("view", _uM("class" to "info-row"), _uA(
                                                        _cE("text", _uM("class" to "info-label"), "申请时间"),
                                                        _cE("text", _uM("class" to "info-value"), _tD(record.createTime), 1 /* TEXT */)
                                                    )),
                                                    if (record.aliOutBizNo.length > 0) {
                                                        // getStringValue returns "" for an absent key, so
                                                        // this row appears only when the order number has
                                                        // text.
                                                        _cE("view", _uM("key" to 0, "class" to "info-row"), _uA(
                                                            _cE("text", _uM("class" to "info-label"), "支付宝订单号"),
                                                            _cE("text", _uM("class" to "info-value"), _tD(record.aliOutBizNo), 1 /* TEXT */)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (record.endTime.length > 0) {
                                                        // The completion-time row likewise appears only when
                                                        // endTime is non-empty.
                                                        _cE("view", _uM("key" to 1, "class" to "info-row"), _uA(
                                                            _cE("text", _uM("class" to "info-label"), "完成时间"),
                                                            _cE("text", _uM("class" to "info-value"), _tD(record.endTime), 1 /* TEXT */)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ))
                                            ))
                                        }), 128 /* KEYED_FRAGMENT */),
                                        _cE("view", _uM("class" to "load-more-state"), _uA(
                                            if (isTrue(loadingMore.value)) {
                                                // The footer shows the loading-more text first.
                                                // Otherwise it shows the end-of-list text once
                                                // hasMore is false, and it stays empty while more
                                                // pages may exist.
                                                _cE("text", _uM("key" to 0, "class" to "load-more-text"), "正在加载更多...")
                                            } else {
                                                if (isTrue(!hasMore.value)) {
                                                    _cE("text", _uM("key" to 1, "class" to "load-more-text"), "没有更多记录了")
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            }
                                        ))
                                    ))
                                }
                            }
                        ))
                    ), 40, _uA(
                        "refresher-triggered"
                    ))
                ))
            }
        }
        // Returns the first non-null value found under the given keys, as text
        fun getStringValue(item: UTSJSONObject, keys: UTSArray<String>, fallback: String = ""): String {
            // Keys are tried in order, so earlier names win when a row carries several. A key
            // holding an empty string still counts as found and ends the search.
            var i: Number = 0
            while (i < keys.length) {
                val value = item[keys[i]]
                if (value != null) {
                    return value.toString(10)
                }
                i++
            }
            return fallback
        }
        /**
         * Returns the amount with two decimals: "12.5" becomes "12.50", and a missing amount falls
         * back to "0" and gives "0.00". Text that does not parse as a number, such as "--", is
         * returned unchanged.
         */
        fun gen_getAmountText_fn(item: UTSJSONObject): String {
            val value = getStringValue(item, _uA("apply_amount", "applyAmount", "amount", "withdrawAmount", "withdraw_amount", "money", "actualAmount", "actual_amount"), "0")
            val number = parseFloat(value)
            if (isNaN(number)) {
                return value
            }
            return number.toFixed(2)
        }
        /**
         * Maps the numeric codes 0–4 and the words pending, success and failed to fixed labels.
         * Any other non-empty status, such as "processing", is shown literally, so only an empty
         * status reaches the unknown-state label.
         */
        fun gen_getStatusText_fn(status: String): String {
            when (status) {
                "0", "pending" -> 
                    return "正在审批"
                "1", "success" -> 
                    return "审批通过"
                "2", "failed" -> 
                    return "审批失败"
                "3" -> 
                    return "已驳回"
                "4" -> 
                    return "已作废"
                else -> 
                    if (status.length > 0) {
                        return status
                    }
            }
            return "未知状态"
        }
        /**
         * Returns one of the status-* classes defined in styles0. "2", "failed" and "3" share the
         * failed colouring, and anything unmatched gets status-unknown, including statuses that
         * getStatusText shows literally.
         */
        fun gen_getStatusClass_fn(status: String): String {
            when (status) {
                "0", "pending" -> 
                    return "status-pending"
                "1", "success" -> 
                    return "status-success"
                "2", "failed", "3" -> 
                    return "status-failed"
                "4" -> 
                    return "status-cancel"
                else -> 
                    return "status-unknown"
            }
        }
        /**
         * Only a value of exactly 11 characters is masked, keeping the first three and the last
         * four: "abcdefghijk" becomes "abc****hijk". Any other length, including an empty string,
         * is returned unchanged.
         */
        fun gen_maskMobile_fn(value: String): String {
            if (value.length == 11) {
                return value.substring(0, 3) + "****" + value.substring(7)
            }
            return value
        }
        /**
         * Short values are handled case by case: "" stays "", one character becomes "*", and two
         * characters keep the first and add "*". Longer values go through the loop below, so
         * "abcd" becomes "a**d".
         */
        fun gen_maskName_fn(value: String): String {
            if (value.length === 0) {
                return ""
            }
            if (value.length === 1) {
                return "*"
            }
            if (value.length === 2) {
                return value.substring(0, 1) + "*"
            }
            // Keep the first and last character, mask everything in between
            var masked = value.substring(0, 1)
            // The loop runs length − 2 times, adding one star for each character from index 1 to
            // length − 2.
            var i: Number = 1
            while (i < value.length - 1) {
                masked += "*"
                i++
            }
            return masked + value.substring(value.length - 1)
        }
        /**
         * A row counts as Alipay when aliAccount or aliName has text, or otherwise when type
         * equals "alipay" in any letter case. Every other row is treated as a bank card by the two
         * payment helpers.
         */
        fun gen_isAlipayRecord_fn(item: UTSJSONObject): Boolean {
            val aliAccount = getStringValue(item, _uA("aliAccount"))
            val aliName = getStringValue(item, _uA("aliName"))
            if (aliAccount.length > 0 || aliName.length > 0) {
                return true
            }
            val type = getStringValue(item, _uA("type"))
            return type.toLowerCase() == "alipay"
        }
        fun gen_getPaymentLabel_fn(isAlipayRecord: (UTSJSONObject) -> Boolean, item: UTSJSONObject): String {
            if (isAlipayRecord(item)) {
                return "收款支付宝"
            }
            return "收款银行卡"
        }
        /**
         * For Alipay rows the name and account are masked first. A name with no account gives the
         * no-Alipay placeholder, since the name is never shown alone. Bank rows show the name and
         * number as received, joined by a space, or whichever one exists, or else the no-card
         * placeholder.
         */
        fun gen_getPaymentText_fn(isAlipayRecord: (UTSJSONObject) -> Boolean, maskName: (String) -> String, maskMobile: (String) -> String, item: UTSJSONObject): String {
            if (isAlipayRecord(item)) {
                val account = getStringValue(item, _uA("aliAccount"))
                val name = getStringValue(item, _uA("aliName"))
                val maskedName = maskName(name)
                val maskedAccount = maskMobile(account)
                if (maskedName.length > 0 && maskedAccount.length > 0) {
                    return maskedName + " " + maskedAccount
                }
                if (maskedAccount.length > 0) {
                    return maskedAccount
                }
                return "未记录支付宝"
            }
            val bankName = getStringValue(item, _uA("bankName", "bankTitle", "title", "bank"))
            val bankNo = getStringValue(item, _uA("b_number", "bNumber", "bnumber", "bankNo", "bank_no", "bankNumber", "bank_number", "cardNo", "card_no"))
            if (bankName.length > 0 && bankNo.length > 0) {
                return bankName + " " + bankNo
            }
            if (bankName.length > 0) {
                return bankName
            }
            if (bankNo.length > 0) {
                return bankNo
            }
            return "未记录银行卡"
        }
        /**
         * Accepts the response body as a bare array, or as an object whose data, rows, list or
         * records key holds an array, checked in that order. Null, or an object with none of
         * these, gives an empty list. A value that is neither an array nor an object fails the
         * cast and throws into the catch in loadRecords.
         */
        fun gen_parseRows_fn(data: Any?): UTSArray<Any?> {
            if (data == null) {
                return UTSArray()
            }
            if (UTSArray.isArray(data)) {
                return data as UTSArray<Any?>
            }
            val map = data as UTSJSONObject
            // Covers a body whose own data field wraps the array one level deeper.
            val deepData = map["data"]
            if (deepData != null && UTSArray.isArray(deepData)) {
                return deepData as UTSArray<Any?>
            }
            val rows = map["rows"]
            if (rows != null && UTSArray.isArray(rows)) {
                return rows as UTSArray<Any?>
            }
            val list = map["list"]
            if (list != null && UTSArray.isArray(list)) {
                return list as UTSArray<Any?>
            }
            val records = map["records"]
            if (records != null && UTSArray.isArray(records)) {
                return records as UTSArray<Any?>
            }
            return UTSArray()
        }
        /**
         * Uses the object's total field when it is present, and otherwise the fallback, which
         * loadRecords passes as the current record count. A bare array body always takes the
         * fallback.
         */
        fun gen_parseTotal_fn(data: Any?, fallback: Number): Number {
            if (data != null && !UTSArray.isArray(data)) {
                val totalValue = (data as UTSJSONObject)["total"]
                if (totalValue != null) {
                    return totalValue as Number
                }
            }
            return fallback
        }
        /**
         * A non-empty statusName overrides the mapped status text, but the style class always
         * comes from the raw status code, so server wording can appear with, say, status-pending
         * colouring. The id falls back to the index passed in, and createTime falls back to "--".
         */
        fun gen_normalizeRecord_fn(getAmountText: (UTSJSONObject) -> String, getStatusText: (String) -> String, getStatusClass: (String) -> String, getPaymentLabel: (UTSJSONObject) -> String, getPaymentText: (UTSJSONObject) -> String, item: UTSJSONObject, index: Number): WithdrawalRecord {
            val statusValue = getStringValue(item, _uA("status", "auditStatus", "withdrawStatus", "payStatus", "state"))
            val statusName = getStringValue(item, _uA("statusName", "withdrawStatusName", "stateName"))
            return WithdrawalRecord(id = getStringValue(item, _uA("id", "withdrawalId", "orderNo"), index.toString(10)), amountText = getAmountText(item), statusText = if (statusName.length > 0) {
                statusName
            } else {
                getStatusText(statusValue)
            }, statusClass = getStatusClass(statusValue), paymentLabel = getPaymentLabel(item), paymentText = getPaymentText(item), createTime = getStringValue(item, _uA("create_time", "createTime", "applyTime", "apply_time", "addTime", "add_time", "createDate"), "--"), aliOutBizNo = getStringValue(item, _uA("aliOutBizNo")), endTime = getStringValue(item, _uA("end_time", "endTime")), auditorName = getStringValue(item, _uA("auditor_name", "auditorName")), remark = getStringValue(item, _uA("remark", "rejectReason", "reason", "msg")))
        }
        /**
         * Single fetch path for all three triggers: isRefresh marks a pull-down, isLoadMore a
         * next-page fetch, and neither a first load. A call made while any busy flag is set
         * returns at once, so it is dropped rather than queued.
         */
        fun loadRecords(loading: Ref<Boolean>, refreshing: Ref<Boolean>, loadingMore: Ref<Boolean>, pageNum: Ref<Number>, pageSize: Number, parseRows: (Any) -> UTSArray<Any?>, records: Ref<UTSArray<WithdrawalRecord>>, total: Ref<Number>, parseTotal: (Any, Number) -> Number, hasMore: Ref<Boolean>, normalizeRecord: (UTSJSONObject, Number) -> WithdrawalRecord, isRefresh: Boolean = false, isLoadMore: Boolean = false): UTSPromise<Unit> = wrapUTSPromise {
            if (loading.value || refreshing.value || loadingMore.value) {
                return@wrapUTSPromise
            }
            if (isRefresh) {
                refreshing.value = true
            } else if (isLoadMore) {
                loadingMore.value = true
            } else {
                loading.value = true
            }
            try {
                // A first load and a refresh always restart at page 1; load-more asks for the page
                // after the last one loaded.
                var nextPageNum: Number = 1
                if (isLoadMore) {
                    nextPageNum = pageNum.value + 1
                }
                // Awaited inside try, so a failed request, or a row that is not a JSON object,
                // reaches the catch before records, pageNum, total or hasMore change.
                val res = apiUserWithdrawalHistory(nextPageNum, pageSize).await()
                val rows = parseRows(res.data)
                val nextRecords = _uA<WithdrawalRecord>()
                var i: Number = 0
                while (i < rows.length) {
                    // The row's position across all pages: with pageSize 10, row 0 of page 2 gets
                    // 10. normalizeRecord uses it as the fallback id.
                    val index = ((nextPageNum - 1) * pageSize) + i
                    nextRecords.push(normalizeRecord(rows[i] as UTSJSONObject, index))
                    i++
                }
                // Only load-more appends. A refresh replaces the whole list with page 1, dropping
                // any later pages loaded before it.
                if (isLoadMore) {
                    records.value = records.value.concat(nextRecords)
                } else {
                    records.value = nextRecords
                }
                // Advances only after the rows are in place, so a failed load-more asks for the
                // same page again next time.
                pageNum.value = nextPageNum
                // When the response has no total, total equals the list length, so hasMore below
                // turns false after any non-empty page.
                total.value = parseTotal(res.data, records.value.length)
                // With total 25 and 20 records held, hasMore stays true; at 25 it turns false. The
                // full-page rule applies only when total comes out 0, for example when no total is
                // given and the list is empty.
                if (total.value > 0) {
                    hasMore.value = records.value.length < total.value
                } else {
                    hasMore.value = nextRecords.length >= pageSize
                }
            }
             catch (e: Throwable) {
                // The failure is logged and shown as a toast, and the list keeps whatever it held
                // before.
                console.log("获取提现记录失败", e)
                uni_showToast(ShowToastOptions(title = "获取提现记录失败", icon = "none"))
            }
             finally {
                // Clears all three flags whatever happened, so the next trigger can run. Clearing
                // refreshing also ends the scroll-view's pull-down state through its
                // refresher-triggered binding.
                loading.value = false
                refreshing.value = false
                loadingMore.value = false
            }
        }
        /**
         * Bound to the scroll-view's pull-down event: reloads page 1 under the refreshing flag,
         * which also recomputes hasMore.
         */
        fun gen_onRefresh_fn(loading: Ref<Boolean>, refreshing: Ref<Boolean>, loadingMore: Ref<Boolean>, pageNum: Ref<Number>, pageSize: Number, parseRows: (Any) -> UTSArray<Any?>, records: Ref<UTSArray<WithdrawalRecord>>, total: Ref<Number>, parseTotal: (Any, Number) -> Number, hasMore: Ref<Boolean>, normalizeRecord: (UTSJSONObject, Number) -> WithdrawalRecord) {
            loadRecords(loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, hasMore, normalizeRecord, true, false)
        }
        /**
         * Stops at once when hasMore is false. A later refresh recomputes hasMore and can make
         * load-more possible again.
         */
        fun gen_loadMore_fn(hasMore: Ref<Boolean>, loading: Ref<Boolean>, refreshing: Ref<Boolean>, loadingMore: Ref<Boolean>, pageNum: Ref<Number>, pageSize: Number, parseRows: (Any) -> UTSArray<Any?>, records: Ref<UTSArray<WithdrawalRecord>>, total: Ref<Number>, parseTotal: (Any, Number) -> Number, normalizeRecord: (UTSJSONObject, Number) -> WithdrawalRecord) {
            if (!hasMore.value) {
                return
            }
            loadRecords(loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, hasMore, normalizeRecord, false, true)
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Builds a new map on every read. It defines every status class that getStatusClass can
         * return, along with the classes used by the render function.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f0f4fc", "flexDirection" to "column")), "page-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "page-content" to _pS(_uM("width" to "750rpx", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "64rpx", "paddingLeft" to 0)), "state-card" to _pS(_uM("width" to "666rpx", "minHeight" to "300rpx", "marginLeft" to "40rpx", "marginRight" to "40rpx", "marginTop" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E1E7F0", "borderRightColor" to "#E1E7F0", "borderBottomColor" to "#E1E7F0", "borderLeftColor" to "#E1E7F0", "alignItems" to "center", "justifyContent" to "center", "flexDirection" to "column")), "loading-dot" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx", "backgroundColor" to "#1E6BFF", "marginBottom" to "22rpx")), "empty-card" to _pS(_uM("paddingTop" to "36rpx", "paddingBottom" to "36rpx")), "empty-mark" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "backgroundColor" to "#ECF3FF", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "22rpx")), "empty-mark-text" to _pS(_uM("fontSize" to 23, "fontWeight" to "bold", "color" to "#1E6BFF")), "state-title" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#1F2633")), "state-desc" to _pS(_uM("marginTop" to "12rpx", "fontSize" to 12, "color" to "#7A8499")), "record-list" to _pS(_uM("width" to "750rpx", "flexDirection" to "column")), "load-more-state" to _pS(_uM("height" to "80rpx", "alignItems" to "center", "justifyContent" to "center")), "load-more-text" to _pS(_uM("fontSize" to 12, "color" to "#7A8499")), "record-card" to _pS(_uM("width" to "666rpx", "marginLeft" to "40rpx", "marginRight" to "40rpx", "marginBottom" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E1E7F0", "borderRightColor" to "#E1E7F0", "borderBottomColor" to "#E1E7F0", "borderLeftColor" to "#E1E7F0", "flexDirection" to "column")), "card-top" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingBottom" to "24rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEF2F8")), "amount-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end")), "amount-symbol" to _pS(_uM("fontSize" to 14, "fontWeight" to "bold", "color" to "#1F2633", "marginBottom" to "6rpx")), "amount-text" to _pS(_uM("fontSize" to 23, "fontWeight" to "bold", "color" to "#1F2633", "marginLeft" to "6rpx")), "status-badge" to _pS(_uM("paddingTop" to "8rpx", "paddingRight" to "20rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "fontSize" to 12, "fontWeight" to "bold")), "status-pending" to _pS(_uM("backgroundColor" to "#FFF7E8", "color" to "#C77A00")), "status-processing" to _pS(_uM("backgroundColor" to "#ECF3FF", "color" to "#1E6BFF")), "status-success" to _pS(_uM("backgroundColor" to "#EAF8F0", "color" to "#21A45D")), "status-failed" to _pS(_uM("backgroundColor" to "#FFF0F0", "color" to "#E34D59")), "status-cancel" to _pS(_uM("backgroundColor" to "#F3F5F8", "color" to "#7A8499")), "status-unknown" to _pS(_uM("backgroundColor" to "#F3F5F8", "color" to "#7A8499")), "info-block" to _pS(_uM("paddingTop" to "22rpx", "flexDirection" to "column")), "info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "flex-start", "marginTop" to "12rpx", "marginTop:first-child" to 0)), "info-label" to _pS(_uM("width" to "180rpx", "fontSize" to 12.5, "color" to "#7A8499")), "info-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to 12.5, "color" to "#1F2633", "lines" to 2)))
            }
        /**
         * Component options: no props, emits, injections or local components are declared for this
         * page.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
