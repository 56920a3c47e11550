/*
 * Drives a promotion-code page: it takes a product type from the route, lets the user set a
 * customer price or switch to a free-trial tab, and requests a poster link. setup creates the
 * reactive refs (routeType, currentTab, price, minPrice, maxPrice, quotas). It builds computed
 * values and handler objects on those refs and returns a render function that reads them. On load
 * the query's type is accepted only if it is in a fixed list; on mount the free-trial quota and
 * the price bounds are fetched for that type. The top-level gen_*_fn functions take the refs as
 * parameters and do the work: generating a code calls one of six apply APIs chosen by type,
 * extracts a link from the response and opens the poster page with it. The loading overlay is
 * closed on the unsupported-type, empty-link and error exits, in both navigation callbacks, and
 * again whenever the page is shown.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page subclass whose behavior lives in its companion: setup builds the state, lifecycle hooks and
 * render function, and styles holds the class rules that render refers to by name.
 */
open class GenPagesSetPriceSetPrice : Page {
    /**
     * Passes the component instance and renderer straight to Page; all per-page state is created
     * inside setup rather than held in fields of this class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer){
    }
    companion object {
        /**
         * setup runs once per page instance. It reads the current instance, creates the refs
         * shared by the handlers, registers onLoad, onShow and onMounted, and returns the render
         * function. Handlers are built from the Ref objects themselves, not from their current
         * values, so a write made through one of them, such as switchTab setting currentTab, is
         * seen by the computed values and by the next render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesSetPriceSetPrice) -> Any? = fun(__props: GenPagesSetPriceSetPrice): Any? {
            // Called inside setup, where a current instance is expected; the !! throws at once if
            // there is none.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSetPriceSetPrice
            val _cache = __ins.renderCache
            // Whitelist of product types accepted from the route query. A type outside it leaves
            // routeType empty, which skips the amount request on mount and makes code generation
            // stop with the empty-type toast.
            val checkProductTypeArr = _uA(
                "pis",
                "reject",
                "productMatch",
                "reportCompany",
                "case",
                "jr"
            )
            // 页面参数
            val routeType = ref("")
            // True for every routeType except reportCompany and case, the empty type included. It
            // decides both whether the free tab item is rendered and whether the indicator spans
            // half or the whole tab bar.
            val showFreeTab: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
                        return !_uA("reportCompany", "case").includes(routeType.value)
                    }
                )
            // 当前选中的tab：0=付费查询, 1=免费体验
            val currentTab = ref<Number>(0)
            // 价格相关数据
            val price = ref("168")
            // The bounds start with local defaults and are replaced by minAmount and maxAmount
            // from apiGetProductAmount on mount; minPrice also feeds commissionAmount, while
            // maxPrice is only shown in the price hint.
            val minPrice = ref("19.9")
            val maxPrice = ref("168")
            // 免费次数
            val quotas = ref<Number>(0)
            // 计算佣金金额：(当前设置价格-底价) 扣除其中的7%
            val commissionAmount: ComputedRef<String> = computed<String>(fun(): String {
                        // 价格小于等于0（或为空）时按0计算
                        var currentPrice = parseFloat(price.value)
                        // A negative or empty price counts as 0. For example, price "-5" with
                        // minPrice 19.9 gives (0 - 19.9) * 0.93 = -18.507, shown as "-18.51".
                        if (isNaN(currentPrice) || currentPrice <= 0) {
                            currentPrice = 0
                        }
                        // A minPrice of zero or below falls back to 19.9, so a server value of "0"
                        // with price 39.9 gives (39.9 - 19.9) * 0.93 = 18.6, shown as "18.60".
                        var minPriceValue = parseFloat(minPrice.value)
                        if (minPriceValue <= 0) {
                            // 默认值
                            minPriceValue = 19.9
                        }
                        // 差价减去差价的7%
                        val result = currentPrice - minPriceValue - (currentPrice - minPriceValue) * 0.07
                        // Example with the initial values: price 168 and minPrice 19.9 give 148.1
                        // - 10.367 = 137.733, returned as "137.73". A price below the floor yields
                        // a negative string, which the page shows after the ¥ sign.
                        return result.toFixed(2)
                    }
                )
            // 获取API返回的链接（字符串或对象）
            val getApplyLink = GetApplyLinkFn
            // 生成二维码（按不同产品调用不同API）
            val createQrCode = CreateQrCodeFn(currentTab, price, routeType, quotas, getApplyLink)
            // 获取免费次数
            val getOrInsertBySysUserId = GetOrInsertBySysUserIdFn(routeType, quotas)
            // Bound to the price input's blur event and built only on price.
            val checkBrokerage = CheckBrokerageFn(price)
            // Bound to the two tab items, with 0 for the paid tab and 1 for the free tab.
            val switchTab = SwitchTabFn(currentTab)
            // Tab样式计算
            val tabTitleStyle = TabTitleStyleFn(currentTab)
            // Both style helpers are called during render with a tab index and are built on
            // currentTab, so the highlighted title and subtitle follow the selected tab.
            val tabDescStyle = TabDescStyleFn(currentTab)
            // 标签选择
            val setPrice = SetPriceFn(price)
            // Called during render with each preset tag's label and built on price, so the text
            // style can differ for the tag whose label matches the current price.
            val tagTextStyle = TagTextStyleFn(price)
            // 购买会员
            val checkVip = CheckVipFn
            // 指示器样式
            val indicatorStyle: ComputedRef<String> = computed<String>(fun(): String {
                        // The offset is currentTab × 100 percent of the indicator's own width: tab
                        // 0 stays at 0 and tab 1 shifts by 100. With the free tab shown the width
                        // is 50%, so a full shift lands on the second half; without it the bar
                        // spans 100% and the free tab item that would select 1 is not rendered.
                        var baseStyle = "transform: translateX("
                        var translateX = currentTab.value * 100
                        baseStyle += "${translateX.toString(10)}%; width: "
                        var width = if (showFreeTab.value) {
                            "50%"
                        } else {
                            "100%"
                        }
                        baseStyle += "${width};"
                        return baseStyle
                    }
                )
            // Opens the history record page for the current product type; bound to the report
            // entry card at the top of the page.
            val jumpHistory = JumpHistoryFn(routeType)
            // A missing type becomes "" and fails the whitelist check, so routeType keeps its
            // empty initial value and the page shows the type-empty toast if a code is requested.
            onLoad(fun(query: UTSJSONObject){
                    console.log(query)
                    //检测类型
                    val type = query.get("type") as String? ?: ""
                    if (checkProductTypeArr.indexOf(type) != -1) {
                        routeType.value = type
                        // For jr the code is requested immediately on load, without a tap; that
                        // request sends fixed parameters and ignores the tab and the price.
                        if(type == "jr"){
                            createQrCode()
                        }
                    }
                }
            )
            // Closes any loading overlay still open when the page becomes visible again, for
            // example after returning from the poster page that createQrCode opens while the
            // overlay is up.
            onShow(fun(){
                    uni_hideLoading(null)
                }
            )
            // The quota request is made for any routeType, but only reject, pis and productMatch
            // map to a quota field. The amount request needs routeType, which only onLoad sets
            // here; if it is empty the bounds keep their defaults.
            onMounted(fun(){
                    getOrInsertBySysUserId()
                    if (routeType.value != "") {
                        apiGetProductAmount(routeType.value)
                            .then(fun(response: HttpResponse) {
                                // The amounts are stored as text and parsed only where a number is
                                // needed, in commissionAmount. An empty defaultAmount keeps the
                                // current price, which starts as "168".
                                val data = response.data as UTSJSONObject
                                minPrice.value = data["minAmount"] as String
                                maxPrice.value = data["maxAmount"] as String
                                val defaultPrice = data["defaultAmount"] as String
                                if (defaultPrice != "") {
                                    price.value = defaultPrice
                                }
                            }).`catch`(fun() {
                                // A failed request leaves the default bounds 19.9 and 168 and the
                                // current price in place; only a log line is written.
                                console.log("获取产品金额配置失败")
                            })
                    }
                }
            )
            // The returned function is called for each render. The tree it builds reads price,
            // currentTab, quotas, minPrice, maxPrice, commissionAmount and indicatorStyle, so the
            // view reflects their current values.
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("scroll-view", _uM("class" to "page-scroll", "scroll-y" to "true", "show-scrollbar" to "false"), _uA(
                        _cE("view", _uM("class" to "container"), _uA(
                            _cV(_component_NavBar, _uM("bgColor" to "transparent", "titleColor" to "#333333", "title" to "推广码")),
                            _cE("view", _uM("class" to "header-bg"), _uA(
                                _cE("view", _uM("class" to "entry-cards"), _uA(
                                    _cE("view", _uM("class" to "entry-card", "hover-class" to "entry-card-pressed", "onClick" to jumpHistory), _uA(
                                        _cE("view", _uM("class" to "entry-icon-box"), _uA(
                                            _cE("view", _uM("class" to "entry-document"), _uA(
                                                _cE("view", _uM("class" to "entry-document-line entry-document-line-long")),
                                                _cE("view", _uM("class" to "entry-document-line entry-document-line-short")),
                                                _cE("view", _uM("class" to "entry-document-line entry-document-line-long"))
                                            )),
                                            _cE("view", _uM("class" to "entry-check-badge"), _uA(
                                                _cE("view", _uM("class" to "entry-check-mark"))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "entry-content"), _uA(
                                            _cE("text", _uM("class" to "entry-text"), "检测报告"),
                                            _cE("text", _uM("class" to "entry-desc"), "查看历史检测记录")
                                        )),
                                        _cE("view", _uM("class" to "entry-action"), _uA(
                                            _cE("text", _uM("class" to "entry-action-text"), "查看"),
                                            _cE("text", _uM("class" to "entry-arrow"), "›")
                                        ))
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "outer-padding"), _uA(
                                _cE("view", _uM("class" to "content-area"), _uA(
                                    _cE("view", _uM("class" to "tab-container"), _uA(
                                        _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                                                switchTab(0)
                                            }), _uA(
                                            _cE("text", _uM("class" to "tab-title", "style" to _nS(tabTitleStyle(0))), "付费查询", 4),
                                            _cE("text", _uM("class" to "tab-desc", "style" to _nS(tabDescStyle(0))), "客户付费检测", 4)
                                        ), 8, _uA(
                                            "onClick"
                                        )),
                                        if (isTrue(showFreeTab.value)) {
                                            // The free tab item exists only while showFreeTab is
                                            // true, so for reportCompany and case the tab bar
                                            // holds the paid tab alone.
                                            _cE("view", _uM("key" to 0, "class" to "tab-item", "onClick" to fun(){
                                                    switchTab(1)
                                                }), _uA(
                                                _cE("text", _uM("class" to "tab-title", "style" to _nS(tabTitleStyle(1))), "免费体验", 4),
                                                _cE("text", _uM("class" to "tab-desc", "style" to _nS(tabDescStyle(1))), "消耗检测次数", 4)
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        } else {
                                            // Taken for reportCompany and case, where currentTab
                                            // can only be set to 0 through the rendered tab items.
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "tab-indicator", "style" to _nS(indicatorStyle.value)), null, 4)
                                    )),
                                    _cE("view", _uM("class" to "content-inner"), _uA(
                                        if (numberEquals(currentTab.value, 0)) {
                                            // Paid tab: the commission for the typed price, the
                                            // price input with the allowed range from minPrice and
                                            // maxPrice, four preset tags, and a generate button
                                            // that calls createQrCode while currentTab is 0.
                                            _cE("view", _uM("key" to 0, "class" to "tab-content"), _uA(
                                                _cE("view", _uM("class" to "commission-box"), _uA(
                                                    _cE("view", _uM("class" to "commission-left"), _uA(
                                                        _cE("text", _uM("class" to "commission-icon")),
                                                        _cE("text", _uM("class" to "commission-label"), "我的返佣")
                                                    )),
                                                    _cE("text", _uM("class" to "commission-value"), "¥" + _tD(commissionAmount.value), 1)
                                                )),
                                                _cE("view", _uM("class" to "price-section"), _uA(
                                                    _cE("text", _uM("class" to "section-title"), "设置客户检测价（元）"),
                                                    _cE("view", _uM("class" to "price-input-box"), _uA(
                                                        _cE("input", _uM("class" to "price-input", "type" to "digit", "modelValue" to price.value, "onInput" to fun(event: UniInputEvent){
                                                                // Each keystroke stores the raw text in price, so
                                                                // commissionAmount and the active tag recompute on
                                                                // the next render. The hint shows the range, but
                                                                // this handler keeps the text as typed, including
                                                                // values outside it.
                                                                price.value = event.detail.value
                                                            }, "onBlur" to checkBrokerage, "placeholder" to "请输入价格"), null, 40, _uA(
                                                            "modelValue",
                                                            "onInput"
                                                        )),
                                                        _cE("image", _uM("class" to "edit-icon", "src" to "/static/reject/sp-edit.png", "mode" to "aspectFit"))
                                                    )),
                                                    _cE("text", _uM("class" to "price-hint"), "可手动输入，价格范围 ¥" + _tD(minPrice.value) + " ~ ¥" + _tD(maxPrice.value), 1),
                                                    _cE("view", _uM("class" to "price-tags"), _uA(
                                                        _cE("view", _uM("class" to _nC(_uA(
                                                            "price-tag",
                                                            _uM("active" to (price.value == "39.9"))
                                                        )), "onClick" to fun(){
                                                                // Each preset writes its label string into price.
                                                                // The active class and the tag text style match by
                                                                // exact string, so typing "39.90" sets an equal
                                                                // amount but highlights no tag.
                                                                setPrice("39.9")
                                                            }), _uA(
                                                            _cE("text", _uM("class" to "tag-text", "style" to _nS(tagTextStyle("39.9"))), "39.9", 4)
                                                        ), 10, _uA(
                                                            "onClick"
                                                        )),
                                                        _cE("view", _uM("class" to _nC(_uA(
                                                            "price-tag",
                                                            _uM("active" to (price.value == "69.9"))
                                                        )), "onClick" to fun(){
                                                                setPrice("69.9")
                                                            }), _uA(
                                                            _cE("text", _uM("class" to "tag-text", "style" to _nS(tagTextStyle("69.9"))), "69.9", 4)
                                                        ), 10, _uA(
                                                            "onClick"
                                                        )),
                                                        _cE("view", _uM("class" to _nC(_uA(
                                                            "price-tag",
                                                            _uM("active" to (price.value == "129.9"))
                                                        )), "onClick" to fun(){
                                                                setPrice("129.9")
                                                            }), _uA(
                                                            _cE("text", _uM("class" to "tag-text", "style" to _nS(tagTextStyle("129.9"))), "129.9", 4)
                                                        ), 10, _uA(
                                                            "onClick"
                                                        )),
                                                        _cE("view", _uM("class" to _nC(_uA(
                                                            "price-tag",
                                                            _uM("active" to (price.value == "168"))
                                                        )), "onClick" to fun(){
                                                                // "168" equals the initial price, so this tag starts
                                                                // active unless defaultAmount from the server
                                                                // replaces the price.
                                                                setPrice("168")
                                                            }), _uA(
                                                            _cE("text", _uM("class" to "tag-text", "style" to _nS(tagTextStyle("168"))), "168", 4)
                                                        ), 10, _uA(
                                                            "onClick"
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "qrcode-section"), _uA(
                                                    _cE("view", _uM("class" to "generate-btn", "onClick" to createQrCode), _uA(
                                                        _cE("text", _uM("class" to "generate-btn-text"), "点击生成")
                                                    ))
                                                ))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (numberEquals(currentTab.value, 1)) {
                                            // Free tab: the remaining quotas and a generate button
                                            // calling the same createQrCode. With currentTab 1 the
                                            // request sends free as 1, and generation stops with a
                                            // toast when quotas is 0 or less.
                                            _cE("view", _uM("key" to 1, "class" to "tab-content"), _uA(
                                                _cE("view", _uM("class" to "count-box"), _uA(
                                                    _cE("view", _uM("class" to "count-left"), _uA(
                                                        _cE("text", _uM("class" to "count-icon")),
                                                        _cE("text", _uM("class" to "count-text"), "剩余免费次数")
                                                    )),
                                                    _cE("view", _uM("class" to "count-number"), _uA(
                                                        _cE("text", _uM("class" to "count-num"), _uA(
                                                            _tD(quotas.value),
                                                            _cE("text", _uM("class" to "count-unit"), " 次")
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "qrcode-section"), _uA(
                                                    _cE("view", _uM("class" to "generate-btn", "onClick" to createQrCode), _uA(
                                                        _cE("text", _uM("class" to "generate-btn-text"), "点击生成")
                                                    ))
                                                ))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                ))
                            ))
                        ))
                    ))
                ))
            }
        }
        /**
         * Built once on first access from styles0; styles0 is a getter with no backing field, so
         * it constructs a fresh map each time it is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in render. The price-tag entry also carries an
                // .active rule, the gradient applied when a tag's active class is set because its
                // label equals price.
                return _uM(
                    "page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "backgroundColor" to "#eef8ff")),
                    "page-scroll" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#eef8ff")),
                    "container" to _pS(_uM("flexDirection" to "column", "backgroundImage" to "linear-gradient(to bottom, #a1cfff, #eef8ff)", "backgroundColor" to "rgba(0,0,0,0)", "paddingBottom" to "48rpx")),
                    "header-bg" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "80rpx", "paddingLeft" to "30rpx")),
                    "entry-cards" to _pS(_uM("display" to "flex", "flexDirection" to "row", "width" to "100%")),
                    "entry-card" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "124rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "boxShadow" to "0 6rpx 24rpx rgba(39, 122, 214, 0.14)", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopColor" to "#E8F3FF", "borderRightColor" to "#E8F3FF", "borderBottomColor" to "#E8F3FF", "borderLeftColor" to "#E8F3FF")),
                    "entry-card-pressed" to _pS(_uM("backgroundColor" to "#F5FAFF")),
                    "entry-icon-box" to _pS(_uM("width" to "76rpx", "height" to "76rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#409EFF", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "22rpx", "position" to "relative")),
                    "entry-document" to _pS(_uM("width" to "40rpx", "height" to "48rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "backgroundColor" to "#FFFFFF", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "paddingTop" to 0, "paddingRight" to "8rpx", "paddingBottom" to 0, "paddingLeft" to "8rpx")),
                    "entry-document-line" to _pS(_uM("height" to "4rpx", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx", "backgroundColor" to "#8BC5FF", "marginBottom" to "6rpx", "marginBottom:last-child" to 0)),
                    "entry-document-line-long" to _pS(_uM("width" to "24rpx")),
                    "entry-document-line-short" to _pS(_uM("width" to "16rpx")),
                    "entry-check-badge" to _pS(_uM("position" to "absolute", "right" to "-5rpx", "bottom" to "-5rpx", "width" to "28rpx", "height" to "28rpx", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx", "backgroundColor" to "#22C55E", "borderTopWidth" to "3rpx", "borderRightWidth" to "3rpx", "borderBottomWidth" to "3rpx", "borderLeftWidth" to "3rpx", "borderTopColor" to "#FFFFFF", "borderRightColor" to "#FFFFFF", "borderBottomColor" to "#FFFFFF", "borderLeftColor" to "#FFFFFF", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "entry-check-mark" to _pS(_uM("width" to "10rpx", "height" to "6rpx", "borderLeftWidth" to "3rpx", "borderLeftColor" to "#FFFFFF", "borderBottomWidth" to "3rpx", "borderBottomColor" to "#FFFFFF", "transform" to "rotate(-45deg)", "marginTop" to "-2rpx")),
                    "entry-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center")),
                    "entry-text" to _pS(_uM("fontSize" to 15, "color" to "#1F2D3D", "fontWeight" to 600, "marginBottom" to "8rpx")),
                    "entry-desc" to _pS(_uM("fontSize" to 11, "color" to "#8A98A9")),
                    "entry-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginLeft" to "16rpx")),
                    "entry-action-text" to _pS(_uM("fontSize" to 12, "color" to "#409EFF", "marginRight" to "8rpx")),
                    "entry-arrow" to _pS(_uM("fontSize" to 19, "lineHeight" to "40rpx", "color" to "#409EFF")),
                    "outer-padding" to _pS(_uM("paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "marginTop" to "-56rpx", "position" to "relative", "zIndex" to 10)),
                    "content-area" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden", "boxShadow" to "0 4rpx 24rpx rgba(64, 158, 255, 0.08)")),
                    "tab-container" to _pS(_uM("display" to "flex", "flexDirection" to "row", "backgroundColor" to "#F8FAFF", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx", "position" to "relative", "borderBottomWidth" to "1rpx", "borderBottomColor" to "#EEEEEE")),
                    "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "22rpx", "paddingRight" to 0, "paddingBottom" to "22rpx", "paddingLeft" to 0, "position" to "relative", "zIndex" to 2)),
                    "tab-title" to _pS(_uM("fontSize" to 14, "color" to "#999999", "fontWeight" to 500, "marginBottom" to "6rpx")),
                    "tab-desc" to _pS(_uM("fontSize" to 10, "color" to "#CCCCCC")),
                    "tab-indicator" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to "8rpx", "width" to "50%", "height" to "4rpx", "backgroundImage" to "linear-gradient(to right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx", "zIndex" to 1)),
                    "content-inner" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "48rpx", "paddingLeft" to "32rpx")),
                    "commission-box" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "32rpx", "paddingBottom" to "28rpx", "paddingLeft" to "32rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "28rpx", "boxShadow" to "0 4rpx 20rpx rgba(64, 158, 255, 0.2)")),
                    "commission-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "commission-icon" to _pS(_uM("fontSize" to 16, "marginRight" to "12rpx")),
                    "commission-label" to _pS(_uM("fontSize" to 14, "color" to "#FFFFFF", "fontWeight" to 500)),
                    "commission-value" to _pS(_uM("fontSize" to 22, "color" to "#FFFFFF", "fontWeight" to 700)),
                    "price-section" to _pS(_uM("backgroundColor" to "#F8FAFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "28rpx")),
                    "section-title" to _uM("" to _uM("fontSize" to 14, "color" to "#409EFF", "marginBottom" to "18rpx", "fontWeight" to 500), ".qrcode-section " to _uM("marginBottom" to "20rpx")),
                    "price-input-box" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "12rpx", "boxShadow" to "0 2rpx 8rpx rgba(64, 158, 255, 0.06)")),
                    "price-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 20, "color" to "#333333", "fontWeight" to 600, "height" to "56rpx")),
                    "edit-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx")),
                    "price-hint" to _pS(_uM("fontSize" to 11, "color" to "#909399", "marginBottom" to "24rpx")),
                    "price-tags" to _pS(_uM("display" to "flex", "flexDirection" to "row")),
                    "price-tag" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "marginRight" to "16rpx", "backgroundColor" to "#E8F4FF", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight:last-child" to 0), ".active" to _uM("backgroundImage" to "linear-gradient(to bottom right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "boxShadow" to "0 2rpx 12rpx rgba(64, 158, 255, 0.25)")),
                    "tag-text" to _pS(_uM("color" to "#666666", "fontSize" to 13, "textAlign" to "center", "fontWeight" to 500)),
                    "qrcode-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "height" to "72rpx")),
                    "generate-btn" to _pS(_uM("width" to "100%", "height" to "72rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundImage" to "linear-gradient(to bottom right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "boxShadow" to "0 4rpx 16rpx rgba(64, 158, 255, 0.25)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "overflow" to "visible")),
                    "generate-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to 13, "fontWeight" to 500)),
                    "count-box" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom right, #E8F4FF, #F8FAFF)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "32rpx", "paddingBottom" to "28rpx", "paddingLeft" to "32rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "28rpx")),
                    "count-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)),
                    "count-icon" to _pS(_uM("fontSize" to 16, "marginRight" to "12rpx")),
                    "count-text" to _pS(_uM("fontSize" to 14, "color" to "#333333", "fontWeight" to 500)),
                    "count-num" to _pS(_uM("fontSize" to 22, "color" to "#409EFF", "fontWeight" to 700)),
                    "count-number" to _pS(_uM("width" to "110rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "count-action" to _pS(_uM("width" to "128rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "count-unit" to _pS(_uM("fontSize" to 12, "fontWeight" to 400, "color" to "#909399")),
                    "buy-btn" to _pS(_uM("width" to "112rpx", "height" to "56rpx", "backgroundImage" to "linear-gradient(to bottom right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "boxShadow" to "0 4rpx 16rpx rgba(64, 158, 255, 0.2)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")),
                    "buy-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to 10, "fontWeight" to 500))
                )
            }
        /**
         * The page declares no props, emits, injections or local components; these maps and lists
         * are all empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
/**
 * Pulls a link out of an apply response body that may be a plain string or an object. For objects
 * it tries url, qrCodeUrl, qrUrl and link in that order and returns the first that is present, so
 * {qrUrl: "a", link: "b"} gives "a". Null input, or an object with none of these keys, returns "",
 * which createQrCode treats as a failure.
 */
fun gen_getApplyLink_fn(data: Any?): String {
                if (data == null) {
                    return ""
                }
                // A string body is returned before the object cast, which could not be applied to
                // a String.
                if (UTSAndroid.`typeof`(data) == "string") {
                    return data as String
                }
                // Any other non-null body is cast to UTSJSONObject, and whichever field is found
                // is cast to String.
                val obj = data as UTSJSONObject
                // 兼容常见字段
                val url = obj["url"]
                if (url != null) {
                    return url as String
                }
                val qrCodeUrl = obj["qrCodeUrl"]
                if (qrCodeUrl != null) {
                    return qrCodeUrl as String
                }
                val qrUrl = obj["qrUrl"]
                if (qrUrl != null) {
                    return qrUrl as String
                }
                val link = obj["link"]
                if (link != null) {
                    return link as String
                }
                return ""
}
/**
 * Validates, calls the apply API for routeType, then opens the poster page with the returned link.
 * Both validation failures return before the loading overlay opens. After it opens, the
 * unsupported-type, empty-link and exception paths close it themselves, and the navigation closes
 * it in its callbacks.
 */
fun gen_createQrCode_fn(currentTab: Ref<Number>, price: Ref<String>, routeType: Ref<String>, quotas: Ref<Number>, getApplyLink: (Any) -> String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    console.log("生成二维码，当前tab:", currentTab.value, "价格:", price.value)
                    // 检查routeType是否为空
                    if (routeType.value == "") {
                        // Empty routeType means onLoad got no accepted type; nothing is sent to
                        // the server.
                        uni_showToast(ShowToastOptions(
                            title = "产品类型为空",
                            icon = "none"
                        ))
                        return@w
                    }
                    // 检查免费次数
                    if (numberEquals(currentTab.value, 1) && quotas.value <= 0) {
                        // Only the free tab checks quotas: on tab 1 with quotas 0 or less nothing
                        // is requested, while the paid tab goes ahead regardless of quotas.
                        uni_showToast(ShowToastOptions(
                            title = "无可用免费次数",
                            icon = "none"
                        ))
                        return@w
                    }
                    // mask true blocks touches while the request runs, which also keeps the
                    // generate button from being pressed again until the overlay closes.
                    uni_showLoading(ShowLoadingOptions(
                        title = "生成中...",
                        mask = true
                    ))
                    try {
                        var response: HttpResponse

                        // 根据不同类型调用不同的API
                        if (routeType.value == "pis") {
                            // Each type uses its own field name for the price: nineTotal for pis,
                            // price for case, reject and reportCompany, prePrice for productMatch.
                            // currentTab is sent as free, 0 for paid and 1 for free, and price
                            // goes as the raw string the user typed or picked.
                            val params = _uO("free" to currentTab.value, "nineTotal" to price.value)
                            response = await(apiPisApply(params))
                        } else if (routeType.value == "case") {
                            val params = _uO("free" to currentTab.value, "price" to price.value)
                            response = await(apiCaseApply(params))
                        } else if (routeType.value == "reject") {
                            val params = _uO("free" to currentTab.value, "price" to price.value)
                            response = await(apiRejectApply(params))
                        } else if (routeType.value == "productMatch") {
                            val params = _uO("free" to currentTab.value, "prePrice" to price.value)
                            response = await(apiProductMatchApply(params))
                        } else if (routeType.value == "reportCompany") {
                            // reportCompany sends a fixed mode 1 and no free flag; the free tab is
                            // hidden for this type.
                            val params = _uO("mode" to 1, "price" to price.value)
                            response = await(apiReportCompanyApply(params))
                        } else if (routeType.value == "jr") {
                            // jr ignores both the tab and the price and sends the same string
                            // values each time; this is the branch onLoad triggers directly.
                            val params = _uO("type" to "1", "free" to "1", "prePrice" to "0")
                            response = await(apiJRApply(params))
                        } else {
                            // Reached for a routeType outside the six handled types; the overlay
                            // opened above is closed before the toast.
                            uni_hideLoading(null)
                            uni_showToast(ShowToastOptions(
                                title = "产品类型不支持",
                                icon = "none"
                            ))
                            return@w
                        }

                        // 兼容 data 为 string 或对象两种返回
                        var applyLink = getApplyLink(response.data)
                        // An empty link, whether from a null body or an object without any of the
                        // known fields, ends here with the overlay closed.
                        if (applyLink == "") {
                            uni_hideLoading(null)
                            uni_showToast(ShowToastOptions(
                                title = "二维码链接获取失败",
                                icon = "none"
                            ))
                            return@w
                        }

                        // uni.navigateTo 是异步 API，成功回调里再 hideLoading，失败也要关掉 loading
                        uni_navigateTo(NavigateToOptions(
                            url = "/pages/poster/poster?link=" + encodeURIComponent(applyLink) + "&type=" + routeType.value,
                            success = fun(_res: AsyncApiSuccessResult) {
                                // Closing the overlay here rather than right after the navigateTo
                                // call keeps it up until the navigation finishes. The poster url
                                // carries the link percent-encoded, so & or ? inside it stay
                                // within the link parameter, while routeType is appended as is.
                                uni_hideLoading(null)
                            },
                            fail = fun(_err: NavigateToFail) {
                                // A failed navigation also closes the overlay; otherwise the
                                // masked overlay would stay over this page.
                                uni_hideLoading(null)
                            }
                        ))
                    }
                    catch (error: Throwable) {
                        // 统一的错误处理
                        uni_hideLoading(null);
                        // Any throw from the awaited request or the link handling lands here; the
                        // log line is prefixed with routeType.
                        console.error(routeType.value + "\u7533\u8BF7\u5931\u8D25:", error);
                        // The toast shows the error's message, or the generic retry text when that
                        // message is null.
                        uni_showToast(ShowToastOptions(
                            title = (error as UTSError).message ?: "请求失败，请重试",
                            icon = "none"
                        ));
                    }
                })
}
/**
 * Fetches the channel record and copies the free-trial count for routeType into quotas. Only
 * reject, pis and productMatch have a field; other types, or a missing field, leave quotas
 * unchanged, initially 0. Failures are only logged, so quotas also stays as it was.
 */
fun gen_getOrInsertBySysUserId_fn(routeType: Ref<String>, quotas: Ref<Number>): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val response = await(apiGetOrInsertRejectChannel());
                        val data = response.data as UTSJSONObject;
                        // data and data.info must both be objects; if either is missing, the cast
                        // throws and the catch below logs it.
                        val info = data["info"] as UTSJSONObject;
                        // 根据 routeType 获取对应的免费次数
                        var quotaValue: Any? = null
                        if (routeType.value == "reject") {
                            quotaValue = info.get("rejectQuota")
                        }
                        else if (routeType.value == "pis") {
                            quotaValue = info.get("pisQuota")
                        }
                        else if (routeType.value == "productMatch") {
                            // 产品匹配场景使用 info['pmQuota'] 为免费检测次数
                            quotaValue = info.get("pmQuota")
                        }
                        if (quotaValue != null) {
                            // The value is converted to base-10 text and parsed with parseInt,
                            // which keeps only the leading integer part of that text.
                            quotas.value = parseInt(toString_number_nullable(quotaValue, 10))
                        }
                    }
                    catch (error: Throwable) {
                        console.error("获取免费次数失败:", error);
                    }
                })
}
/**
 * Runs on blur of the price input; it only logs the current price and changes no state.
 */
fun gen_checkBrokerage_fn(price: Ref<String>) {
                // 可以在这里添加价格验证逻辑
                console.log("价格已更新:", price.value)
}
/**
 * Sets the active tab; render uses it to pick which tab content to show and to offset the
 * indicator, and createQrCode sends it as the free flag.
 */
fun gen_switchTab_fn(currentTab: Ref<Number>, index: Number) {
                currentTab.value = index
}
/**
 * The active tab's title is blue and bold, the other grey and lighter.
 */
fun gen_tabTitleStyle_fn(currentTab: Ref<Number>, index: Number): String {
                if (numberEquals(currentTab.value, index)) {
                    return "color: #409EFF; font-weight: 600;"
                } else {
                    return "color: #999999; font-weight: 500;"
                }
}
/**
 * Same rule for the subtitle: light blue when active, light grey otherwise.
 */
fun gen_tabDescStyle_fn(currentTab: Ref<Number>, index: Number): String {
                if (numberEquals(currentTab.value, index)) {
                    return "color: #66B1FF;"
                } else {
                    return "color: #CCCCCC;"
                }
}
/**
 * Stores the preset label as the price string, which the input then shows through its modelValue.
 */
fun gen_setPrice_fn(price: Ref<String>, value: String) {
                price.value = value
}
/**
 * White bold text for the tag whose label equals price exactly, so it reads on the active gradient
 * background; grey otherwise.
 */
fun gen_tagTextStyle_fn(price: Ref<String>, value: String): String {
                if (price.value == value) {
                    return "color: #FFFFFF; font-weight: 600;"
                } else {
                    return "color: #666666; font-weight: 500;"
                }
}
/**
 * Shows a toast with no icon and does nothing else.
 */
fun gen_checkVip_fn() {
                uni_showToast(ShowToastOptions(
                    title = "暂未开放",
                    icon = "none"
                ))
}
/**
 * routeType is appended unencoded; with an empty routeType the record page receives an empty
 * productType.
 */
fun gen_jumpHistory_fn(routeType: Ref<String>) {
                uni_navigateTo(NavigateToOptions(url = "/pages/common/record/record?productType=" + routeType.value))
}
