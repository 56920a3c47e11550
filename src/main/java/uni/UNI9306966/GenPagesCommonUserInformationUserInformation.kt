/*
 * Fetches the user's profile when the page loads, shows the mobile masked, and lets the user edit
 * the nickname and pick a gender before saving both. loadUserInfo fills the nickName, mobile and
 * sex refs from the response. The nickname input and the gender tags write into the same refs, and
 * save reads them back. A successful save shows a toast and returns one page after 1500 ms. A
 * failed load is only logged, while a failed save is shown to the user.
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
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.substring
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Profile page: shows the nickname and masked mobile from the user info and saves an edited
 * nickname and gender.
 */
open class GenPagesCommonUserInformationUserInformation : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesCommonUserInformationUserInformation) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCommonUserInformationUserInformation
            val _cache = __ins.renderCache
            val nickName = ref("")
            val mobile = ref("")
            // "0" male, "1" female, "" not chosen.
            val sex = ref("")
            val sexOptions = _uA("男", "女")
            // Masks the middle four digits of an 11-character number: "12345678901" becomes "123"
            // + "****" + "8901" = "123****8901". A value of any other length is returned as is.
            val formatMobile = fun(s: String): String {
                if (s.length == 11) {
                    return s.substring(0, 3) + "****" + s.substring(7)
                }
                return s
            }
            val loadUserInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        // The casts throw if data is not an object or if nickName or mobile is
                        // missing or not a string. The catch then only logs, and any ref set
                        // before the failure keeps its new value.
                        val res = await(apiUserInfo())
                        val data = res.data as UTSJSONObject
                        nickName.value = data.get("nickName") as String
                        mobile.value = data.get("mobile") as String
                        // sex is applied only when it arrives as a string. A number or a missing
                        // field leaves the current choice untouched.
                        val s = data.get("sex")
                        if (s is String) {
                            sex.value = s
                        }
                    } catch (e: Throwable) {
                        console.log("获取用户信息失败", e)
                    }
                })
            }
            val save = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A nickname made only of spaces counts as empty. The same trimmed text is
                    // what gets sent.
                    if (nickName.value.trim().length == 0) {
                        uni_showToast(ShowToastOptions(title = "请输入昵称", icon = "none"))
                        return@w
                    }
                    try {
                        // sex is sent as stored. It is the empty string if nothing was loaded and
                        // the user never tapped a tag.
                        await(apiEditAppletUserInfo(_uO("nickName" to nickName.value.trim(), "sex" to sex.value)))
                        uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                        // Goes back one page after 1500 ms, so the success toast is visible before
                        // the page closes.
                        setTimeout(fun() {
                            uni_navigateBack(NavigateBackOptions(delta = 1))
                        }, 1500)
                    } catch (e: Throwable) {
                        console.log("保存用户信息失败", e)
                        var msg = "保存失败，请稍后重试"
                        // Only a UTSError replaces the default message with its own; any other
                        // error keeps the generic text.
                        if (e is UTSError) {
                            msg = e.message
                        }
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    }
                })
            }
            // The fetch starts when the page loads and is not awaited. The form first renders with
            // empty refs and fills in once the response arrives.
            onLoad(fun(_: OnLoadOptions) {
                loadUserInfo()
            })
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM("title" to "个人信息", "bgColor" to "transparent")),
                    _cE("scroll-view", _uM("class" to "page-body", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card"), _uA(
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "手机号"),
                                _cE("text", _uM("class" to "info-value"), _tD(formatMobile(mobile.value)), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "昵称"),
                                _cE("input", _uM(
                                    "class" to "info-input",
                                    "modelValue" to nickName.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        nickName.value = `$event`.detail.value
                                    }
                                    ,
                                    "placeholder" to "请输入昵称",
                                    "maxlength" to "20"
                                ), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "性别"),
                                _cE(Fragment, null, RenderHelpers.renderList(sexOptions, fun(label, idx, __index, _cached): Any {
                                    // The value comes from the label text, not the index. 男 maps
                                    // to "0" and any other label maps to "1", so reordering
                                    // sexOptions keeps the mapping.
                                    val value = if (label == "男") { "0" } else { "1" }
                                    // The active class is worked out on each render by comparing
                                    // sex with this tag's value. At most one tag is highlighted,
                                    // and none while sex matches neither value.
                                    return _cE("view", _uM(
                                        "key" to idx,
                                        "class" to _nC(if (sex.value == value) {
                                            "sex-tag sex-tag-active"
                                        } else {
                                            "sex-tag"
                                        }),
                                        "onClick" to fun(){
                                            sex.value = value
                                        }
                                    ), _uA(
                                        _cE("text", _uM("class" to "sex-tag-text"), _tD(label), 1)
                                    ), 10, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 64)
                            ))
                        )),
                        _cE("view", _uM("class" to "save-area"), _uA(
                            _cE("view", _uM("class" to "btn-primary", "onClick" to save), _uA(
                                _cE("text", _uM("class" to "btn-primary-text"), "保存")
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
        // Computed once, on first access, and reused. styles0 returns a new map each time it is
        // read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // sex-tag-active changes only the background. It is applied together with sex-tag, so
        // padding, margin and radius still come from sex-tag.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx")), "info-label" to _pS(_uM("width" to "140rpx", "fontSize" to 14, "color" to "#666666")), "info-value" to _pS(_uM("fontSize" to 15, "color" to "#333333")), "info-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "72rpx", "fontSize" to 15, "color" to "#333333")), "sex-tag" to _pS(_uM("paddingTop" to "10rpx", "paddingRight" to "32rpx", "paddingBottom" to "10rpx", "paddingLeft" to "32rpx", "marginRight" to "20rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundColor" to "#F0F4FF")), "sex-tag-active" to _pS(_uM("backgroundColor" to "#D9ECFF")), "sex-tag-text" to _pS(_uM("fontSize" to 14, "color" to "#409EFF")), "save-area" to _pS(_uM("paddingTop" to "48rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx")))
            }
    }
}
