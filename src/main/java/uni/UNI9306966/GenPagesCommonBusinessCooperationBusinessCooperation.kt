/*
 * Renders a business-cooperation application form page and submits it. The setup closure keeps one
 * reactive value per field, and the returned render function binds each input or option tag to
 * them. Text inputs write back through their input handlers, single-choice tags assign a value,
 * and the requirement tags go through toggleRequirement. Pressing the submit button runs
 * submitForm. That method calls validateForm, which stops at the first empty or invalid field and
 * shows a toast. Only when validation passes does it show a loading indicator, post the mapped
 * fields, and on success go back one page after a short delay.
 */
package uni.UNI9306966

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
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
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.charAt
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * The page has no props, emits or injected values, so all of its state comes from the companion
 * setup closure.
 */
open class GenPagesCommonBusinessCooperationBusinessCooperation : Page {
    /**
     * Hands the component instance and renderer name straight to Page, and adds no state of its
     * own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // Runs once per page instance. Every ref and helper below is captured by the returned
        // render function and by the event handlers, so all of them share the same form state for
        // the life of the page.
        var setup: (__props: GenPagesCommonBusinessCooperationBusinessCooperation) -> Any? = fun(__props): Any? {
            // This only works while setup is running; outside setup there is no current instance
            // and the non-null assertion would throw.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonBusinessCooperationBusinessCooperation
            val _cache = __ins.renderCache
            // ---------- 表单数据 ----------
            val name = ref<String>("")
            // Each text field starts as an empty string, and validateForm treats an empty value as
            // "not filled in". These values are also bound into the inputs as modelValue, so what
            // the user sees and what is submitted always come from the same ref.
            val phone = ref<String>("")
            val companyName = ref<String>("")
            val companySize = ref<String>("")
            val position = ref<String>("")
            val acquisition = ref<String>("")
            // Holds the requirement labels in the order the user picked them. Adding and removing
            // go only through toggleRequirement, so a label is never in the list twice.
            val requirements = ref<UTSArray<String>>(UTSArray())
            val region = ref<String>("")
            // 职位选项
            val positions = _uA(
                "法人",
                "股东",
                "高管"
            )
            // 拓客方式选项
            val acquisitionOptions = _uA(
                "直客",
                "收单",
                "电销"
            )
            // 需求选项
            val requirementOptions = _uA(
                "微狐报告",
                "讼况透视",
                "核查指南",
                "优品智配"
            )
            // ---------- 方法 ----------
            fun toggleRequirement(item: String) {
                // indexOf does a linear search, which is fine for four options. It returns -1 when
                // the label is not selected yet.
                val idx: Number = requirements.value.indexOf(item)
                // Adds the label if it is absent and removes it if it is present. For example,
                // starting from an empty list, toggling A then B gives [A, B], and toggling A
                // again gives [B].
                if (numberEquals(idx, -1)) {
                    requirements.value.push(item)
                } else {
                    // splice removes in place at the found index, so the reactive array stays the
                    // same object and the tag classes re-render.
                    requirements.value.splice(idx, 1)
                }
            }
            // Gets its result from length alone. Any string of exactly 11 characters returns true,
            // and every other length returns false before charAt is reached.
            fun isValidPhone(phoneNum: String): Boolean {
                if (phoneNum.length != 11) {
                    return false
                }
                // Runs only for 11-character input, so index 0 always exists when charAt is
                // called.
                console.log(phoneNum.charAt(0))
                return true
            }
            // Checks fields in a fixed order and returns at the first failure, so the user sees
            // only one toast at a time. That toast names the earliest missing field in the
            // on-screen order.
            fun validateForm(): Boolean {
                // Name, phone, company name and region are trimmed before checking, so an input of
                // only spaces counts as empty.
                if (name.value.trim().length == 0) {
                    showToast(ShowToastOptions(title = "请输入姓名", icon = "none"))
                    return false
                }
                if (!isValidPhone(phone.value.trim())) {
                    showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                    return false
                }
                if (companyName.value.trim().length == 0) {
                    showToast(ShowToastOptions(title = "请输入公司名称", icon = "none"))
                    return false
                }
                // Company size, position and acquisition method are compared without trimming.
                // Position and acquisition can only be set by tapping a tag, so for them an empty
                // string means nothing was chosen.
                if (companySize.value.length == 0) {
                    showToast(ShowToastOptions(title = "请选择公司规模", icon = "none"))
                    return false
                }
                if (position.value.length == 0) {
                    showToast(ShowToastOptions(title = "请选择职位", icon = "none"))
                    return false
                }
                if (acquisition.value.length == 0) {
                    showToast(ShowToastOptions(title = "请选择拓客方式", icon = "none"))
                    return false
                }
                // At least one requirement must be selected. The removals in toggleRequirement can
                // bring the list back to zero, so this can fail again after a tag is deselected.
                if (numberEquals(requirements.value.length, 0)) {
                    showToast(ShowToastOptions(title = "请选择至少一个需求", icon = "none"))
                    return false
                }
                // Region is checked last even though it is the last field on screen; earlier
                // failures hide this one.
                if (region.value.trim().length == 0) {
                    showToast(ShowToastOptions(title = "请输入所在地区", icon = "none"))
                    return false
                }
                return true
            }
            // Wraps a suspend block in a UTSPromise so the tap handler can start it without
            // waiting. The promise resolves early, without any network call, when validation
            // fails.
            fun submitForm(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Returning here means no loading indicator was shown, so there is nothing to
                    // hide.
                    if (!validateForm()) {
                        return@w
                    }
                    // The loading indicator is closed by hideLoading in both the success and the
                    // failure branch.
                    showLoading(ShowLoadingOptions(title = "提交中..."))
                    // The request object renames the fields: phone goes under mobile, company size
                    // under scale, position under job, acquisition under toker, and region under
                    // address. The requirements array is serialized into one JSON string, so
                    // choosing 微狐报告 then 核查指南 sends demand as ["微狐报告","核查指南"] in text form. These
                    // values are not trimmed here, unlike the checks in validateForm.
                    try {
                        // Call backend API
                        val params: UTSJSONObject = _uO("name" to name.value, "mobile" to phone.value, "company" to companyName.value, "scale" to companySize.value, "job" to position.value, "toker" to acquisition.value, "demand" to JSON.stringify(requirements.value), "address" to region.value)
                        console.log(params)
                        // The suspend block waits here. Anything thrown while awaiting
                        // apiPostPartner jumps to the catch, so the success toast and the
                        // navigation back happen only after the await completes.
                        await(apiPostPartner(params))
                        // Hiding the loading indicator before the toast means it is already gone
                        // when the result toast appears.
                        hideLoading()
                        showToast(ShowToastOptions(title = "提交成功，我们会尽快联系您", icon = "success"))
                        // Waits 1500 ms before leaving the page, so the success toast has time to
                        // be seen before navigateBack removes this page. delta 1 goes back exactly
                        // one page.
                        setTimeout(fun() {
                            navigateBack(NavigateBackOptions(delta = 1))
                        }
                        , 1500)
                    } catch (err: Throwable) {
                        // This mirrors the success path: the loading indicator is hidden first,
                        // then the error is logged and a generic retry toast is shown. The form
                        // values are kept, so the user can tap submit again.
                        hideLoading()
                        console.log("提交失败:", err)
                        showToast(ShowToastOptions(title = "提交失败，请稍后重试", icon = "none"))
                    }
                })
            }
            // This render function runs again whenever a ref it reads changes. Typing or tapping a
            // tag rebuilds the tree with the new values and the new active classes.
            return fun(): Any? {
                // NavBar is looked up at render time, not through the empty components map below.
                // It gets a title and a transparent background.
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                // The root view holds the nav bar and one vertical scroll-view. The scroll-view
                // contains the form card and the submit area, so the whole form scrolls together
                // under the nav bar.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "商务合作", "bgColor" to "transparent")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card form-card"), _uA(
                            _cE("text", _uM("class" to "form-title"), "合作申请表"),
                            _cE("text", _uM("class" to "form-subtitle"), "请填写以下信息，我们会尽快与您联系"),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "姓名 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("input", _uM(
                                    "class" to "form-input",
                                    "modelValue" to name.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // Copies the raw input text into the ref on every
                                        // keystroke. Together with modelValue, this keeps the
                                        // field two-way bound; the list at the end of this call
                                        // names modelValue and onInput as the props that change
                                        // between renders.
                                        name.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入姓名",
                                    "placeholder-class" to "input-placeholder",
                                    "maxlength" to "20"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "联系手机号 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("input", _uM(
                                    "class" to "form-input",
                                    "modelValue" to phone.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // The number keyboard and maxlength 11 limit what can be
                                        // typed, and isValidPhone then requires exactly 11
                                        // characters. For example, 10 digits are rejected with the
                                        // phone toast.
                                        phone.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入手机号",
                                    "placeholder-class" to "input-placeholder",
                                    "type" to "number",
                                    "maxlength" to "11"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "公司名称 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("input", _uM(
                                    "class" to "form-input",
                                    "modelValue" to companyName.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        companyName.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入公司名称",
                                    "placeholder-class" to "input-placeholder",
                                    "maxlength" to "100"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "公司规模（人数） ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("input", _uM(
                                    "class" to "form-input",
                                    "modelValue" to companySize.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // The company size stays a String even with a number
                                        // keyboard. It is checked only for being non-empty and is
                                        // sent as typed under scale.
                                        companySize.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入公司人数，如：200",
                                    "placeholder-class" to "input-placeholder",
                                    "type" to "number",
                                    "maxlength" to "10"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "职位 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("view", _uM("class" to "option-group option-group-row"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(positions, fun(p, idx, __index, _cached): Any {
                                        // Each tag is keyed by its index in the fixed positions
                                        // list. The class compares the tag's label with the
                                        // current position, so exactly one tag is active once a
                                        // choice is made, and none before.
                                        return _cE("view", _uM(
                                            "key" to idx,
                                            "class" to _nC(if (position.value == p) {
                                                "option-tag option-tag-active"
                                            } else {
                                                "option-tag"
                                            }),
                                            "onClick" to fun(){
                                                // Assigning the label replaces any earlier choice.
                                                // Tapping the active tag again sets the same value
                                                // and does not clear it.
                                                position.value = p
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to "option-tag-text"), _tD(p), 1)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 64)
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "拓客方式 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("view", _uM("class" to "option-group option-group-row"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(acquisitionOptions, fun(a, idx, __index, _cached): Any {
                                        // Works the same way as the position tags: single choice,
                                        // keyed by index, and active when acquisition equals this
                                        // label.
                                        return _cE("view", _uM(
                                            "key" to idx,
                                            "class" to _nC(if (acquisition.value == a) {
                                                "option-tag option-tag-active"
                                            } else {
                                                "option-tag"
                                            }),
                                            "onClick" to fun(){
                                                // Sets the acquisition method. There is no way to
                                                // unselect, so once set it always passes validation.
                                                acquisition.value = a
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to "option-tag-text"), _tD(a), 1)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 64)
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "需求 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("view", _uM("class" to "option-group option-group-grid"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(requirementOptions, fun(r, idx, __index, _cached): Any {
                                        // Unlike the two groups above, this one is multi-select. A
                                        // tag is active whenever its label is anywhere in
                                        // requirements, so several tags can be highlighted at
                                        // once.
                                        return _cE("view", _uM(
                                            "key" to idx,
                                            "class" to _nC(if (requirements.value.indexOf(r) != -1) {
                                                "option-tag option-tag-active"
                                            } else {
                                                "option-tag"
                                            }),
                                            "onClick" to fun(){
                                                // Going through toggleRequirement lets a second tap
                                                // remove the label instead of adding a duplicate.
                                                toggleRequirement(r)
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to "option-tag-text"), _tD(r), 1)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 64)
                                ))
                            )),
                            _cE("view", _uM("class" to "form-item"), _uA(
                                _cE("text", _uM("class" to "form-label"), _uA(
                                    "地区 ",
                                    _cE("text", _uM("class" to "required"), "*")
                                )),
                                _cE("input", _uM(
                                    "class" to "form-input",
                                    "modelValue" to region.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // Region is free text limited to 50 characters.
                                        // validateForm trims it, but the untrimmed value is what
                                        // gets sent.
                                        region.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入所在地区，如：广东省深圳市",
                                    "placeholder-class" to "input-placeholder",
                                    "maxlength" to "50"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "submit-area"), _uA(
                            _cE("view", _uM(
                                "class" to "submit-btn",
                                "hover-class" to "submit-btn-hover",
                                "onClick" to ::submitForm
                            ), _uA(
                                _cE("text", _uM("class" to "submit-btn-text"), "提交合作申请")
                            ))
                        ))
                    ))
                ))
            }
        }
        // These component options are all empty or default; the page takes no attributes, events
        // or injections from its parent.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built lazily on first access, so the style sheet is normalized only once and then reused
        // by every instance of the page.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Returns a new map on each access, but it is normally read only through the lazy styles
        // above. A key such as "marginBottom:last-child" or "borderTopColor:focus" adds a value
        // for that state.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // option-tag-text holds its default rule under the empty key and a second rule
                // under ".option-tag-active ", so label text inside an active tag turns blue and
                // bold. The @TRANSITION entry repeats the transition settings of option-tag and
                // submit-btn.
                return _uM("form-card" to _pS(_uM("flexDirection" to "column")), "form-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx")), "form-subtitle" to _pS(_uM("fontSize" to 12, "color" to "#999999", "marginBottom" to "32rpx", "lines" to 1)), "form-item" to _pS(_uM("flexDirection" to "column", "marginBottom" to "28rpx", "marginBottom:last-child" to 0)), "form-label" to _pS(_uM("fontSize" to 14, "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx")), "required" to _pS(_uM("color" to "#F56C6C")), "form-input" to _pS(_uM("width" to "100%", "height" to "80rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#F8FAFF", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "fontSize" to 14, "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EEEEEE", "borderRightColor" to "#EEEEEE", "borderBottomColor" to "#EEEEEE", "borderLeftColor" to "#EEEEEE", "boxSizing" to "border-box", "borderTopColor:focus" to "#409EFF", "borderRightColor:focus" to "#409EFF", "borderBottomColor:focus" to "#409EFF", "borderLeftColor:focus" to "#409EFF")), "input-placeholder" to _pS(_uM("color" to "#BBBBBB", "fontSize" to 14)), "option-group" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "option-group-row" to _pS(_uM("flexDirection" to "row")), "option-group-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "option-tag" to _pS(_uM("height" to "60rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundColor" to "#F0F4FF", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx", "marginBottom" to "12rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "transitionProperty" to "all", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease")), "option-tag-active" to _pS(_uM("backgroundColor" to "#D9ECFF", "borderTopColor" to "#409EFF", "borderRightColor" to "#409EFF", "borderBottomColor" to "#409EFF", "borderLeftColor" to "#409EFF")), "option-tag-text" to _uM("" to _uM("fontSize" to 13, "color" to "#666666"), ".option-tag-active " to _uM("color" to "#409EFF", "fontWeight" to "bold")), "submit-area" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "alignItems" to "center")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "backgroundImage" to "linear-gradient(to right, #409EFF, #66B1FF)", "backgroundColor" to "rgba(0,0,0,0)", "alignItems" to "center", "justifyContent" to "center", "boxShadow" to "0 4rpx 20rpx rgba(64, 158, 255, 0.3)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")), "submit-btn-hover" to _pS(_uM("opacity" to 0.88, "transform" to "scale(0.97)")), "submit-btn-text" to _pS(_uM("fontSize" to 16, "color" to "#FFFFFF", "fontWeight" to "bold")), "@TRANSITION" to _uM("option-tag" to _uM("property" to "all", "duration" to "0.2s", "timingFunction" to "ease"), "submit-btn" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease")))
            }
    }
}
