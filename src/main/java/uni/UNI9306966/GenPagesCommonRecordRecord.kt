/*
 * Shows a paged list of records fetched for the product type given in the page options, with
 * pull-to-refresh, load-more on scroll, a detail link per record and a modal for claiming
 * brokerage. setup creates reactive refs, builds every handler from those same refs, registers
 * onLoad and returns a render function that only reads them. loadRecords is the one fetch path,
 * used by the first load, refresh, load-more and the reload after a successful claim. It sets one
 * busy flag, replaces or appends rows, then recomputes hasMore and the next page number. The claim
 * button sets selectedBrokerageItem, which opens the modal; a chosen option calls
 * submitBrokerageWithdraw.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.isNaN
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.substring
import io.dcloud.uts.inc
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose state lives entirely in closures created by setup; the companion's gen_*_fn
 * functions take that state as explicit parameters instead of reading fields.
 */
open class GenPagesCommonRecordRecord : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. Each handler below is built from the refs it needs, so the
         * handlers and the returned render function all read and write one shared set of state.
         */
        var setup: (__props: GenPagesCommonRecordRecord) -> Any? = fun(__props: GenPagesCommonRecordRecord): Any? {
            val _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenPagesCommonRecordRecord
            val _cache = _instance.renderCache
            // Rows shown so far. The render function uses its length to choose between the
            // skeleton, the empty state and the list, and to decide whether to show the footer.
            val records = ref<UTSArray<RecordItem>>(UTSArray())
            // Next page to request. loadRecords resets it to 1 on refresh and increments it only
            // after a successful load that still leaves rows unfetched.
            val pageNum = ref<Number>(1)
            // Fixed page size sent with every list request. Together with total, it determines how
            // many loads are needed, e.g. total 23 takes three loads (10, 20, then 23 rows).
            val pageSize: Number = 10
            val total = ref<Number>(0)
            // Starts true so the first onLoadMore before any response is not blocked; loadRecords
            // sets it from records.length < total after each successful fetch.
            val hasMore = ref(true)
            // The three flags below are mutually exclusive per request: loading for a first-page
            // load, loadingMore for later pages, refreshing for pull-to-refresh. The finally block
            // in loadRecords clears all of them.
            val loading = ref(false)
            val loadingMore = ref(false)
            val refreshing = ref(false)
            // True while a withdrawal request is in flight. receiveBrokerage, closeBrokerageModal
            // and submitBrokerageWithdraw all return early while it is set, so the modal can
            // neither change record nor close mid-submit.
            val brokerageSubmitting = ref(false)
            // The record whose brokerage is being claimed. A non-null value is what makes the
            // render function show the modal; null hides it.
            val selectedBrokerageItem = ref<RecordItem?>(null)
            // Plain mutable holder, not a reactive ref, because it never affects rendering. It is
            // written once in onLoad and read by every request, so it must be set before the first
            // load.
            val productType = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "" }
            val formatMobile = FormatMobileReference
            val getInitial = GetInitialReference
            val getOptionalString = GetOptionalStringReference
            val getBrokerageAmount = GetBrokerageAmountReference
            val getBrokerageStatus = GetBrokerageStatusReference
            // shouldShowBrokerage and isPendingBrokerage both depend on the parsed status. They
            // decide whether a card shows the brokerage row and whether it also shows the pending
            // tag and claim button.
            val shouldShowBrokerage = GenPagesCommonRecordRecordCompanionSetupShouldShowBrokerage(getBrokerageAmount, getBrokerageStatus)
            val isPendingBrokerage = IsPendingBrokerageReference(getBrokerageStatus)
            val getBrokerageAmountText = GetBrokerageAmountTextReference(getBrokerageAmount)
            val getSelectedBrokerageAmountText = GetSelectedBrokerageAmountTextReference(selectedBrokerageItem, getBrokerageAmountText)
            val getStatusText = GetStatusTextReference
            val getStatusClass = GetStatusClassReference
            // onRefresh and onLoadMore receive the same refs as loadRecords, so a refresh and a
            // load-more share one page counter and one record list.
            val onRefresh = OnRefreshReference(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString)
            val onLoadMore = OnLoadMoreReference(loadingMore, hasMore, pageNum, refreshing, loading, productType, pageSize, total, records, getOptionalString)
            val receiveBrokerage = ReceiveBrokerageReference(brokerageSubmitting, selectedBrokerageItem)
            val closeBrokerageModal = CloseBrokerageModalReference(brokerageSubmitting, selectedBrokerageItem)
            val submitBrokerageWithdraw = GenPagesCommonRecordRecordCompanionSetupSubmitBrokerageWithdraw(brokerageSubmitting, selectedBrokerageItem, productType, pageNum, refreshing, loading, loadingMore, pageSize, total, records, hasMore, getOptionalString)
            val goDetail = GoDetailReference(productType)
            // Fires when the page opens. It stores the productType option and then starts the
            // first load with isRefresh false; pageNum is still 1 at that point, so loadRecords
            // sets loading and the skeleton shows.
            onLoad({ options: OnLoadOptions ->
                if (options != null) {
                    // Casts the option straight to String with no fallback, so the page expects
                    // the caller to pass productType.
                    productType.element = options["productType"] as String
                }
                // Not awaited; the onLoad callback returns right away and the refs update when the
                // request settles.
                loadRecords(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString, false)
            }
            )
            // Render function. It is re-run whenever a ref it reads changes, so every visible
            // state below is derived from the refs alone.
            return fun(): Any? {
                // Resolved on each render and used for the page title bar.
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "记录")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onLoadMore), _uA(
                        if (isTrue(loading.value && numberEquals(records.value.length, 0))) {
                            _cE("view", _uM("key" to 0, "class" to "state-wrap"), _uA(
                                _cE("view", _uM("class" to "skeleton-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(3, fun(i, __key, __index, _cached): Any {
                                        return _cE("view", _uM("key" to i, "class" to "skeleton-card"), _uA(
                                            _cE("view", _uM("class" to "skeleton-line skeleton-line-long")),
                                            _cE("view", _uM("class" to "skeleton-line skeleton-line-short")),
                                            _cE("view", _uM("class" to "skeleton-line skeleton-line-medium"))
                                        ))
                                    }), 64)
                                ))
                            ))
                        } else if (isTrue(!loading.value && numberEquals(records.value.length, 0))) {
                            _cE("view", _uM("key" to 1, "class" to "state-wrap"), _uA(
                                _cE("text", _uM("class" to "empty-icon"), "📋"),
                                _cE("text", _uM("class" to "empty-text"), "暂无记录")
                            ))
                        } else {
                            _cE("view", _uM("key" to 2, "class" to "list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(records.value, fun(item, __key, __index, _cached): Any {
                                    return _cE("view", _uM("key" to item.id, "class" to "record-card", "hover-class" to "record-card-hover"), _uA(
                                        _cE("view", _uM("class" to "card-header"), _uA(
                                            _cE("view", _uM("class" to "card-user"), _uA(
                                                _cE("view", _uM("class" to "card-avatar"), _uA(
                                                    _cE("text", _uM("class" to "card-avatar-text"), _tD(getInitial(item.name)), 1)
                                                )),
                                                _cE("view", _uM("class" to "card-user-info"), _uA(
                                                    _cE("text", _uM("class" to "card-name"), _tD(item.name), 1),
                                                    _cE("text", _uM("class" to "card-mobile"), _tD(formatMobile(item.mobile)), 1)
                                                ))
                                            )),
                                            _cE("text", _uM("class" to _nC(_uA("card-status", getStatusClass(item.payStatus)))), _tD(getStatusText(item.payStatus)), 3)
                                        )),
                                        _cE("view", _uM("class" to "card-divider")),
                                        _cE("view", _uM("class" to "card-info"), _uA(
                                            _cE("view", _uM("class" to "info-row"), _uA(
                                                _cE("text", _uM("class" to "info-label"), "时间"),
                                                _cE("text", _uM("class" to "card-time"), _tD(item.createTime), 1)
                                            )),
                                            if (isTrue(shouldShowBrokerage(item))) {
                                                _cE("view", _uM("key" to 0, "class" to "info-row"), _uA(
                                                    _cE("text", _uM("class" to "info-label"), "佣金"),
                                                    _cE("view", _uM("class" to "brokerage-info"), _uA(
                                                        _cE("text", _uM("class" to "brokerage-value"), _tD(getBrokerageAmountText(item)), 1),
                                                        if (isTrue(isPendingBrokerage(item))) {
                                                            _cE("text", _uM("key" to 0, "class" to "brokerage-status"), "待领取")
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    ))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cE("view", _uM("class" to "card-actions"), _uA(
                                            if (isTrue(shouldShowBrokerage(item) && isPendingBrokerage(item))) {
                                                // The stop modifier keeps this tap from reaching the
                                                // card's own view. receiveBrokerage then opens the
                                                // modal for this item.
                                                _cE("text", _uM("key" to 0, "class" to "card-claim-btn", "onClick" to withModifiers(fun(){
                                                    receiveBrokerage(item)
                                                }, _uA("stop"))), "领取佣金", 8, _uA("onClick"))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            _cE("text", _uM("class" to "card-detail-btn", "onClick" to withModifiers(fun(){
                                                // Passes only the id; goDetail adds the current
                                                // productType and fetches the detail URL.
                                                goDetail(item.id)
                                            }, _uA("stop"))), "查看详情", 8, _uA("onClick"))
                                        ))
                                    ))
                                }), 128)
                            ))
                        },
                        if (records.value.length > 0) {
                            _cE("view", _uM("key" to 3, "class" to "footer-wrap"), _uA(
                                if (isTrue(loadingMore.value)) {
                                    _cE("view", _uM("key" to 0, "class" to "footer-loading"), _uA(
                                        _cE("text", _uM("class" to "footer-text"), "加载中...")
                                    ))
                                } else if (isTrue(hasMore.value)) {
                                    _cE("view", _uM("key" to 1, "class" to "footer-loading"), _uA(
                                        _cE("text", _uM("class" to "footer-text"), "上拉加载更多")
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "footer-end"), _uA(
                                        _cE("text", _uM("class" to "footer-text footer-text-end"), "— 没有更多了 —")
                                    ))
                                }
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 40, _uA(
                        "refresher-triggered"
                    )),
                    if (selectedBrokerageItem.value != null) {
                        _cE("view", _uM("key" to 0, "class" to "brokerage-modal-mask", "onClick" to closeBrokerageModal), _uA(
                            _cE("view", _uM("class" to "brokerage-modal", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cE("text", _uM("class" to "brokerage-modal-title"), "领取佣金"),
                                _cE("text", _uM("class" to "brokerage-modal-amount"), _tD(getSelectedBrokerageAmountText()), 1),
                                _cE("text", _uM("class" to "brokerage-modal-tip"), "请选择领取方式"),
                                _cE("view", _uM("class" to "brokerage-option brokerage-option-balance", "onClick" to fun(){
                                    // Way "1" is the balance option; the same code picks the
                                    // default success message in submitBrokerageWithdraw.
                                    submitBrokerageWithdraw("1")
                                }), _uA(
                                    _cE("view", _uM("class" to "brokerage-option-content"), _uA(
                                        _cE("text", _uM("class" to "brokerage-option-title"), "领取到余额"),
                                        _cE("text", _uM("class" to "brokerage-option-desc"), "佣金将直接加入账户余额")
                                    )),
                                    _cE("text", _uM("class" to "brokerage-option-arrow"), "›")
                                ), 8, _uA("onClick")),
                                _cE("view", _uM("class" to "brokerage-option", "onClick" to fun(){
                                    // Way "3" is the Alipay option. Any way other than "1" gets
                                    // the Alipay default success message.
                                    submitBrokerageWithdraw("3")
                                }), _uA(
                                    _cE("view", _uM("class" to "brokerage-option-content"), _uA(
                                        _cE("text", _uM("class" to "brokerage-option-title"), "提现到支付宝"),
                                        _cE("text", _uM("class" to "brokerage-option-desc"), "需已绑定支付宝，提交后等待审核")
                                    )),
                                    _cE("text", _uM("class" to "brokerage-option-arrow"), "›")
                                ), 8, _uA("onClick")),
                                _cE("text", _uM("class" to "brokerage-modal-cancel", "onClick" to closeBrokerageModal), "取消")
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Masks the middle four digits of an 11-character number, e.g. "12345678901" gives "123" +
         * "****" + "8901" = "123****8901". Any other length is returned unchanged, including empty
         * input.
         */
        fun gen_formatMobile_fn(mobile: String): String {
            if (mobile.length == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7)
            }
            return mobile
        }
        /**
         * Returns the first character of the name, or "?" when the name is null or empty, so the
         * avatar is never blank.
         */
        fun gen_getInitial_fn(name: String?): String {
            if (name != null && name.length > 0) {
                return name.substring(0, 1)
            }
            return "?"
        }
        /**
         * Turns null into an empty string and anything else into its base-10 text form. This lets
         * numeric brokerage fields from the JSON be stored as strings in RecordItem.
         */
        fun gen_getOptionalString_fn(value: Any?): String {
            if (value == null) {
                return ""
            }
            return "" + value.toString_number_nullable(10)
        }
        /**
         * Parses the stored brokerage text, e.g. "12.5" gives 12.5. A missing or non-numeric value
         * gives NaN and is reported as 0, which hides the brokerage row.
         */
        fun gen_getBrokerageAmount_fn(record: RecordItem): Number {
            val amount = parseFloat(record.brokerage)
            if (isNaN(amount)) {
                return 0
            }
            return amount
        }
        /**
         * Parses the stored status text. A missing or unparseable status gives -1 rather than 0,
         * so it can never be mistaken for the pending status.
         */
        fun gen_getBrokerageStatus_fn(record: RecordItem): Number {
            val status = parseFloat(record.brokerageStatus)
            if (isNaN(status)) {
                return -1
            }
            return status
        }
        /**
         * Both checks must pass. Amount "8" with status "1" shows the row without the claim
         * button; amount "8" with an unparseable status gives -1 and hides it.
         */
        fun gen_shouldShowBrokerage_fn(getBrokerageAmount: (RecordItem) -> Number, getBrokerageStatus: (RecordItem) -> Number, record: RecordItem): Boolean {
            return getBrokerageAmount(record) > 0 && getBrokerageStatus(record) >= 0
        }
        /**
         * Pending means the status parses to exactly 0; "0.0" also counts, since both parse to the
         * same number.
         */
        fun gen_isPendingBrokerage_fn(getBrokerageStatus: (RecordItem) -> Number, record: RecordItem): Boolean {
            return numberEquals(getBrokerageStatus(record), 0)
        }
        /**
         * Always shows two decimals, e.g. amount 8 gives "¥8.00" and an unparseable amount gives
         * "¥0.00".
         */
        fun gen_getBrokerageAmountText_fn(getBrokerageAmount: (RecordItem) -> Number, record: RecordItem): String {
            return "¥" + getBrokerageAmount(record).toFixed(2)
        }
        /**
         * Reads the current selection at call time. It returns an empty string when nothing is
         * selected instead of throwing.
         */
        fun gen_getSelectedBrokerageAmountText_fn(selectedBrokerageItem: Ref<RecordItem?>, getBrokerageAmountText: (RecordItem) -> String): String {
            val record = selectedBrokerageItem.value
            if (record === null) {
                return ""
            }
            return getBrokerageAmountText(record)
        }
        /**
         * Maps payStatus codes to labels: "0" awaiting payment, "1" paid, "2" refunded; any other
         * value, including an empty one, gives "unknown".
         */
        fun gen_getStatusText_fn(status: String): String {
            return when (status) {
                "0" -> "待支付"
                "1" -> "已支付"
                "2" -> "已退款"
                else -> "未知"
            }
        }
        /**
         * Uses the same codes as gen_getStatusText_fn so the badge colour always matches its
         * label. Unknown values fall back to the grey status-unknown class.
         */
        fun gen_getStatusClass_fn(status: String): String {
            return when (status) {
                "0" -> "status-pending"
                "1" -> "status-paid"
                "2" -> "status-refund"
                else -> "status-unknown"
            }
        }
        /**
         * Single fetch path for every list load. The isRefresh argument and pageNum decide which
         * busy flag is raised and whether the result replaces or extends records. Errors are
         * caught here, so the returned promise settles normally even when the request fails.
         */
        fun loadRecords(pageNum: Ref<Number>, refreshing: Ref<Boolean>, loading: Ref<Boolean>, loadingMore: Ref<Boolean>, productType: kotlin.jvm.internal.Ref.ObjectRef<String>, pageSize: Number, total: Ref<Number>, records: Ref<UTSArray<RecordItem>>, hasMore: Ref<Boolean>, getOptionalString: (Any?) -> String, isRefresh: Boolean): UTSPromise<Unit> {
            return wrapUTSPromise {
                // Refresh forces page 1 before the request, so the result replaces the list.
                // Otherwise page 1 means a first load, which raises loading for the skeleton, and
                // any later page raises loadingMore for the footer.
                if (isRefresh) {
                    pageNum.value = 1
                    refreshing.value = true
                } else if (numberEquals(pageNum.value, 1)) {
                    loading.value = true
                } else {
                    loadingMore.value = true
                }
                try {
                    // Requests the stored productType with the current page number and page size;
                    // the await suspends until the response or a thrown error.
                    val res = apiGetMineRecords(productType.element, pageNum.value, pageSize).await()
                    val data = res.data as UTSJSONObject
                    val rows = data["rows"] as UTSArray<Any>
                    // Stores the server's total count. hasMore below compares the list length
                    // against it.
                    total.value = data["total"] as Number
                    val list = UTSArray<RecordItem>()
                    var i: Number = 0
                    // Copies each row into a RecordItem. Brokerage fields go through
                    // getOptionalString, so a null becomes an empty string that later parses to
                    // amount 0 or status -1.
                    while (i < rows.length) {
                        val item = rows[i] as UTSJSONObject
                        list.push(RecordItem(item["id"] as Number, (item["name"] as String) ?: "", item["mobile"] as String, item["payStatus"] as String, getOptionalString(item["brokerage"]), getOptionalString(item["brokerageStatus"]), item["createTime"] as String))
                        i++
                    }
                    // Page 1 replaces the list, which is how a refresh drops stale rows. Later
                    // pages are appended with concat, which assigns a new array to the ref.
                    if (numberEquals(pageNum.value, 1)) {
                        records.value = list
                    } else {
                        records.value = records.value.concat(list)
                    }
                    // Example with total 23: after page 1 the length is 10, so hasMore is true and
                    // pageNum becomes 2. After page 3 the length is 23, so hasMore turns false and
                    // pageNum stays 3.
                    hasMore.value = records.value.length < total.value
                    if (hasMore.value) {
                        pageNum.value++
                    }
                }
                 catch (e: Throwable) {
                    uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                }
                 finally {
                    loading.value = false
                    loadingMore.value = false
                    refreshing.value = false
                }
            }
        }
        /**
         * Bound to the scroll view's refresher event; it always reloads from page 1.
         */
        fun gen_onRefresh_fn(pageNum: Ref<Number>, refreshing: Ref<Boolean>, loading: Ref<Boolean>, loadingMore: Ref<Boolean>, productType: kotlin.jvm.internal.Ref.ObjectRef<String>, pageSize: Number, total: Ref<Number>, records: Ref<UTSArray<RecordItem>>, hasMore: Ref<Boolean>, getOptionalString: (Any?) -> String) {
            loadRecords(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString, true)
        }
        /**
         * Skips the request while a later page is already loading, or once every row has been
         * fetched. Without this, repeated scroll-to-bottom events would request or append the same
         * page twice.
         */
        fun gen_onLoadMore_fn(loadingMore: Ref<Boolean>, hasMore: Ref<Boolean>, pageNum: Ref<Number>, refreshing: Ref<Boolean>, loading: Ref<Boolean>, productType: kotlin.jvm.internal.Ref.ObjectRef<String>, pageSize: Number, total: Ref<Number>, records: Ref<UTSArray<RecordItem>>, getOptionalString: (Any?) -> String) {
            if (loadingMore.value || !hasMore.value) {
                return
            }
            loadRecords(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString, false)
        }
        /**
         * Opens the modal by selecting the record. It is ignored during a submission so the record
         * being withdrawn cannot be swapped.
         */
        fun gen_receiveBrokerage_fn(brokerageSubmitting: Ref<Boolean>, selectedBrokerageItem: Ref<RecordItem?>, record: RecordItem) {
            if (brokerageSubmitting.value) {
                return
            }
            selectedBrokerageItem.value = record
        }
        /**
         * Ignored during a submission, so the mask and cancel button cannot hide the modal while
         * the request is pending.
         */
        fun gen_closeBrokerageModal_fn(brokerageSubmitting: Ref<Boolean>, selectedBrokerageItem: Ref<RecordItem?>) {
            if (brokerageSubmitting.value) {
                return
            }
            selectedBrokerageItem.value = null
        }
        /**
         * Submits the claim for the selected record with the chosen way code. On success it clears
         * the selection, shows a message and reloads from page 1. brokerageSubmitting stays true
         * until the reload has finished.
         */
        fun gen_submitBrokerageWithdraw_fn(brokerageSubmitting: Ref<Boolean>, selectedBrokerageItem: Ref<RecordItem?>, productType: kotlin.jvm.internal.Ref.ObjectRef<String>, pageNum: Ref<Number>, refreshing: Ref<Boolean>, loading: Ref<Boolean>, loadingMore: Ref<Boolean>, pageSize: Number, total: Ref<Number>, records: Ref<UTSArray<RecordItem>>, hasMore: Ref<Boolean>, getOptionalString: (Any?) -> String, way: String): UTSPromise<Unit> {
            return wrapUTSPromise {
                // Second tap guard, because the option handlers call this without checking the
                // flag.
                if (brokerageSubmitting.value) {
                    return@wrapUTSPromise
                }
                // Captures the record once, so later changes to the selection cannot change which
                // id is submitted.
                val record = selectedBrokerageItem.value
                if (record === null) {
                    return@wrapUTSPromise
                }
                try {
                    // Set inside try so the finally block always resets it, even if showing the
                    // loader or the request throws.
                    brokerageSubmitting.value = true
                    uni_showLoading(ShowLoadingOptions(title = "提交中...", mask = true))
                    val res = apiBrokerageWithdraw(record.id, productType.element, way).await()
                    // Picks a default message from the way code. A non-empty msg field in the
                    // response data replaces it, e.g. a server message overrides "领取到余额成功".
                    var msg = if (way == "1") "领取到余额成功" else "支付宝提现申请成功"
                    if (res.data != null) {
                        val data = res.data as UTSJSONObject
                        val responseMsg = data["msg"] as String
                        if (responseMsg.length > 0) {
                            msg = responseMsg
                        }
                    }
                    // Clearing the selection hides the modal before the toast. This happens only
                    // on success, so after a failure the modal stays open for another attempt or a
                    // cancel.
                    selectedBrokerageItem.value = null
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = msg, icon = "success"))
                    // Awaited so the finally block runs only after the list has reloaded.
                    // loadRecords catches its own errors, so a failed reload shows its own toast
                    // and does not reach the catch below.
                    loadRecords(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString, true).await()
                }
                 catch (e: Throwable) {
                    // Generic failure text, replaced by the error's message when it is a UTSError
                    // with a non-empty message.
                    var msg = "佣金领取失败"
                    if (e is UTSError && e.message != null && e.message!!.length > 0) {
                        msg = e.message!!
                    }
                    // Hides the loader before the toast in both the success and failure paths, so
                    // the toast is not covered by the loading overlay.
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                }
                 finally {
                    // Runs after success, failure or the awaited reload, re-enabling the claim
                    // button, modal close and option taps.
                    brokerageSubmitting.value = false
                }
            }
        }
        /**
         * Fetches a URL for the record with the current productType and opens it in the in-app
         * webview page. The loader is hidden on every path before navigating or showing a toast.
         */
        fun gen_goDetail_fn(productType: kotlin.jvm.internal.Ref.ObjectRef<String>, id: Number): UTSPromise<Unit> {
            return wrapUTSPromise {
                try {
                    uni_showLoading(ShowLoadingOptions(title = "加载中..."))
                    val res = apiGetRecordDetail(id, productType.element).await()
                    // The response data is expected to be the URL itself; an empty string leads to
                    // the "address not available" toast instead of navigation.
                    val url = res.data as String
                    if (url.length > 0) {
                        uni_hideLoading()
                        // The URL is encoded so its own "?", "&" and "=" characters stay inside
                        // the single url query parameter of the webview page.
                        uni_navigateTo(NavigateToOptions(url = "/pages/common/webview/webview?url=" + encodeURIComponent(url)))
                        return@wrapUTSPromise
                    }
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = "详情地址获取失败", icon = "none"))
                }
                 catch (e: Throwable) {
                    // Any thrown error, including a failed cast of the response data, ends here
                    // with a log entry and a generic toast.
                    uni_hideLoading()
                    console.log("获取详情失败:", e)
                    uni_showToast(ShowToastOptions(title = "获取详情失败", icon = "none"))
                }
            }
        }
        ;
        /**
         * Built once on first access from styles0; later reads reuse the same map instead of
         * calling the styles0 getter again.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("position" to "relative", "backgroundColor" to "#F8FAFF", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "page-body" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "state-wrap" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")),
                    "empty-icon" to _pS(_uM("fontSize" to 40, "marginBottom" to "24rpx")),
                    "empty-text" to _pS(_uM("fontSize" to 14, "color" to "#999999")),
                    "skeleton-list" to _pS(_uM("width" to "100%", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")),
                    "skeleton-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "boxShadow" to "0 4rpx 20rpx rgba(64, 158, 255, 0.08)")),
                    "skeleton-line" to _pS(_uM("height" to "28rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "backgroundColor" to "#E8F4FF", "marginBottom" to "20rpx", "marginBottom:last-child" to 0)),
                    "skeleton-line-long" to _pS(_uM("width" to "60%")),
                    "skeleton-line-short" to _pS(_uM("width" to "35%")),
                    "skeleton-line-medium" to _pS(_uM("width" to "50%")),
                    "list" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")),
                    "record-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "boxShadow" to "0 4rpx 20rpx rgba(64, 158, 255, 0.1)", "flexDirection" to "column", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease")),
                    "record-card-hover" to _pS(_uM("opacity" to 0.92, "transform" to "scale(0.99)")),
                    "card-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "card-user" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "card-avatar" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "backgroundColor" to "#409EFF", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx", "flexShrink" to 0)),
                    "card-avatar-text" to _pS(_uM("fontSize" to 14, "color" to "#FFFFFF", "fontWeight" to "bold", "lines" to 1)),
                    "card-user-info" to _pS(_uM("flexDirection" to "column")),
                    "card-name" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#333333", "lines" to 1)),
                    "card-mobile" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginTop" to "6rpx", "lines" to 1)),
                    "card-status" to _pS(_uM("fontSize" to 11, "paddingTop" to "6rpx", "paddingRight" to "20rpx", "paddingBottom" to "6rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "fontWeight" to "bold", "flexShrink" to 0)),
                    "status-pending" to _pS(_uM("backgroundColor" to "#FFF3E0", "color" to "#E6A23C")),
                    "status-paid" to _pS(_uM("backgroundColor" to "#E8F5E9", "color" to "#67C23A")),
                    "status-refund" to _pS(_uM("backgroundColor" to "#FFEBEE", "color" to "#F56C6C")),
                    "status-unknown" to _pS(_uM("backgroundColor" to "#F0F0F0", "color" to "#909399")),
                    "card-divider" to _pS(_uM("height" to "2rpx", "backgroundColor" to "#F0F2F5", "marginTop" to "20rpx", "marginBottom" to "16rpx")),
                    "card-info" to _pS(_uM("flexDirection" to "column", "marginBottom" to "18rpx")),
                    "info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "12rpx", "marginBottom:last-child" to 0)),
                    "info-label" to _pS(_uM("fontSize" to 12, "color" to "#999999")),
                    "brokerage-info" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "brokerage-value" to _pS(_uM("fontSize" to 14, "color" to "#F56C6C", "fontWeight" to "bold")),
                    "brokerage-status" to _pS(_uM("fontSize" to 12, "color" to "#E6A23C", "marginLeft" to "16rpx")),
                    "card-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "4rpx")),
                    "card-time" to _pS(_uM("fontSize" to 12, "color" to "#BBBBBB")),
                    "card-claim-btn" to _pS(_uM("fontSize" to 12, "color" to "#FFFFFF", "fontWeight" to 500, "paddingTop" to "12rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#409EFF", "marginRight" to "20rpx")),
                    "card-detail-btn" to _pS(_uM("fontSize" to 12, "color" to "#409EFF", "fontWeight" to 500, "paddingTop" to "10rpx", "paddingRight" to "26rpx", "paddingBottom" to "10rpx", "paddingLeft" to "26rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#409EFF", "borderRightColor" to "#409EFF", "borderBottomColor" to "#409EFF", "borderLeftColor" to "#409EFF")),
                    "brokerage-modal-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.45)", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "48rpx", "paddingRight" to "48rpx", "paddingBottom" to "48rpx", "paddingLeft" to "48rpx", "zIndex" to 99)),
                    "brokerage-modal" to _pS(_uM("width" to "100%", "maxWidth" to "620rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "40rpx", "paddingRight" to "32rpx", "paddingBottom" to "28rpx", "paddingLeft" to "32rpx")),
                    "brokerage-modal-title" to _pS(_uM("fontSize" to 17, "fontWeight" to "bold", "color" to "#303133", "textAlign" to "center")),
                    "brokerage-modal-amount" to _pS(_uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#409EFF", "textAlign" to "center", "marginTop" to "16rpx")),
                    "brokerage-modal-tip" to _pS(_uM("fontSize" to 12.5, "color" to "#909399", "textAlign" to "center", "marginTop" to "10rpx", "marginBottom" to "30rpx")),
                    "brokerage-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "26rpx", "paddingRight" to "24rpx", "paddingBottom" to "26rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#F7F8FA")),
                    "brokerage-option-balance" to _pS(_uM("marginBottom" to "20rpx", "backgroundColor" to "#F0F7FF")),
                    "brokerage-option-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "brokerage-option-title" to _pS(_uM("fontSize" to 14.5, "fontWeight" to 600, "color" to "#303133")),
                    "brokerage-option-desc" to _pS(_uM("fontSize" to 11.5, "color" to "#909399", "marginTop" to "8rpx")),
                    "brokerage-option-arrow" to _pS(_uM("fontSize" to 22, "color" to "#B6BCC6", "marginLeft" to "20rpx")),
                    "brokerage-modal-cancel" to _pS(_uM("fontSize" to 14, "color" to "#606266", "textAlign" to "center", "paddingTop" to "30rpx")),
                    "footer-wrap" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "60rpx", "paddingLeft" to 0, "alignItems" to "center")),
                    "footer-loading" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "footer-text" to _pS(_uM("fontSize" to 12, "color" to "#BBBBBB")),
                    "footer-text-end" to _pS(_uM("color" to "#DDDDDD")),
                    "footer-end" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "@TRANSITION" to _uM("record-card" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"))
                )
            }
        /**
         * Component options: the page declares no props, no emits and no injected values, so all
         * its input comes through the onLoad options.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
