/*
 * Runs the app-level lifecycle for a uni-app Android build: on launch it installs a route guard
 * and a token provider, then checks privacy authorization, may show a consent dialog, may request
 * notification permission, and may fetch and store the push client ID. The flow runs as a chain of
 * callbacks: consent result, then permission result, then client ID result, with each step
 * starting the next. State shared across callbacks lives in local variables captured by the setup
 * closure. The companion also holds the global style table, keyed by class name.
 */
package uni.UNI9306966

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.`$once`
import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.getAppAuthorizeSetting
import io.dcloud.uniapp.extapi.getPrivacySetting
import io.dcloud.uniapp.extapi.getPushClientId
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.offPrivacyAuthorizationChange
import io.dcloud.uniapp.extapi.onPrivacyAuthorizationChange
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.setCurrentInstance
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions

open class GenApp : BaseApp {
	/**
	 * setCurrentInstance and the proxy assignment must come before setup, because setup reads
	 * getCurrentInstance() with !! and casts its proxy back to GenApp.
	 */
	constructor(__ins: ComponentInternalInstance) : super(__ins) {
		setCurrentInstance(__ins)
		__ins.proxy = this
		setup(this)
	}
	companion object {
		/**
		 * Runs once per app instance and registers every lifecycle hook; the three vars below are
		 * shared by those hooks.
		 */
		var setup = fun(_: GenApp): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenApp
			val _cache = __ins.renderCache
			
			// 隐私弹窗是否正在展示（防止重复弹出隐私指引弹窗）
			var privacyDialogOpened = false
			// 隐私授权状态变更监听器 ID（用于 App.onExit 时取消监听）
			var privacyListenerId: Number = 0
			// 上次按返回键的时间（用于再按一次退出应用）
			var lastBackPressTime: Number = 0
			// 获取推送客户端标识并保存
			val getAndSavePushClientId = fun() {
				// Success clears the rejection flag and stores the ID under "pushClientId". A
				// failure sets the flag only when notification authorization reads "denied", so
				// other failures allow a later retry.
				getPushClientId(GetPushClientIdOptions(success = { res ->
					// 获取成功，重置拒绝标志
					setAutoNotificationRequestRejected(false)
					setStorageSync("pushClientId", res.cid)
					console.log("推送客户端标识获取成功")
				}, fail = { err: UniError ->
					// 判断是否因通知权限被拒绝导致失败
					val authResult = getAppAuthorizeSetting()
					if (authResult.notificationAuthorized == "denied") {
						// 记录用户已拒绝，不再重复询问
						setAutoNotificationRequestRejected(true)
					}
					console.log("推送客户端标识获取失败", err)
				}))
			}
			// 检查并申请通知权限，授权后获取推送客户端标识
			val requestNotificationPermissionAndClientId = fun() {
				// 检查是否已经拒绝过，如果是则不再询问
				if (hasRejectedAutoNotificationRequest()) {
					// A stored rejection suppresses both the permission prompt and the client ID
					// fetch.
					console.log("用户已拒绝过自动通知权限申请，不再重复询问")
					return
				}
				val activity = UTSAndroid.getUniActivity()
				if (activity == null) {
					// Without an Activity no prompt can be shown, so the client ID is still
					// fetched and permission is left to the system.
					console.log("通知权限申请失败：无法获取当前 Activity")
					getAndSavePushClientId()
					return
				}
				
				// 使用标志防止回调多次触发
				var isHandled = false
				
				// 处理权限申请结果
				val processPermission = fun(allow: Boolean) {
					// The grant and deny callbacks both route here; only the first call counts, so
					// a late second callback cannot overwrite the stored flag.
					if (isHandled) {
						return
					}
					isHandled = true
					
					if (allow) {
						// 通知权限已授予，重置拒绝标志
						setAutoNotificationRequestRejected(false)
						getAndSavePushClientId()
					} else {
						// 通知权限被拒绝，记录状态，不再主动询问
						setAutoNotificationRequestRejected(true)
					}
				}
				
				// 申请通知权限
				UTSAndroid.requestSystemPermission(
					activity,
					_uA("android.permission.POST_NOTIFICATIONS"),
					{ allow, _ -> processPermission(allow) },
					{ _, _ -> processPermission(false) }
				)
			}
			// 展示隐私确认弹窗，用户同意后申请通知权限
			val showPrivacyConsentDialog = fun() {
				// 如果弹窗已经展示，不再重复打开
				if (privacyDialogOpened) {
					// The flag is cleared only by the consent result or by an open failure; until
					// then, repeat calls are ignored.
					return
				}
				// The one-shot listener is registered before the dialog opens, so a result emitted
				// by the dialog page cannot arrive unheard.
				privacyDialogOpened = true
				// 通过单次事件接收用户确认结果
				`$once`("privacy-consent-result", fun(agreed: Boolean) {
					// 重置弹窗展示标志
					privacyDialogOpened = false
					// 记录隐私确认状态
					savePrivacyConsent(agreed)
					if (agreed) {
						requestNotificationPermissionAndClientId()
					} else {
						// 用户不同意，不申请权限
						console.log("用户不同意用户协议和隐私政策，不申请权限")
					}
				})
				// Failure is the only callback given here; closing the dialog with a choice is
				// reported through the event above.
				openDialogPage(OpenDialogPageOptions("/pages/common/privacyConsentDialog/privacyConsentDialog", "fade-in", null, true, null, null, null, fun(err: OpenDialogPageFail) {
					// 弹窗打开失败，重置弹窗展示标志
					privacyDialogOpened = false
					console.log("个人信息保护指引弹窗显示失败", err)
				}))
			}
			// 注册隐私授权状态监听并查询隐私授权状态，需要授权时展示隐私确认弹窗
			val setupPrivacyAuthorization = fun() {
				// 监听隐私授权状态变化，无需授权时记录已同意
				privacyListenerId = onPrivacyAuthorizationChange(fun(result) {
					// Only the no-authorization-needed case is handled; a change that requires
					// authorization is not acted on here.
					if (!result.needAuthorization) {
						savePrivacyConsent(true)
						return
					}
				})
				// 查询当前隐私授权状态
				getPrivacySetting(GetPrivacySettingOptions(success = fun(result) {
					// 无需授权，记录已同意
					if (!result.needAuthorization) {
						savePrivacyConsent(true)
						return
					}
					// 用户已拒绝隐私阅读，不再重新弹窗
					if (getPrivacyConsentStatus() == PRIVACY_CONSENT_REJECTED) {
						return
					}
					showPrivacyConsentDialog()
				}, fail = fun(err: Any) {
					// On failure no consent is saved and no dialog is shown.
					console.log("读取隐私授权状态失败", err)
				}))
			}
			onLaunch(fun(options: OnLaunchOptions) {
				console.log("App Launch")
				
				// The route guard is installed before the token provider is registered and before
				// any privacy dialog page can open.
				setupRouteGuard()
				
				// 注册token提供者
				setTokenProvider(fun(): String? {
					val token = getStorageSync("token")
					// Returns null when no token is stored; a stored value is cast to String.
					return if (token != null) token as String else null
				})
				
				// 检查隐私授权状态，用户同意后申请通知权限
				setupPrivacyAuthorization()
			})
			onAppShow(fun(options: OnShowOptions) {
				console.log("App Show")
			})
			onAppHide(fun() {
				console.log("App Hide")
			})
			onExit(fun() {
				// 取消隐私授权状态监听
				if (!numberEquals(privacyListenerId, 0)) {
					offPrivacyAuthorizationChange(privacyListenerId)
					privacyListenerId = 0
				}
				console.log("App Exit")
			})
			// 最后一页按返回键：2 秒内再按一次退出应用
			onLastPageBackPress(fun() {
				console.log("App LastPageBackPress")
				// Example: a first press at t=1000 shows the toast and records 1000, and the timer
				// clears it at about t=3000. A press at t=2500 gives 1500 < 2000, so the app
				// exits. A press after the timer fires finds 0 and starts over.
				if (numberEquals(lastBackPressTime, 0)) {
					showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
					lastBackPressTime = Date.now()
					setTimeout(fun(){
						lastBackPressTime = 0
					}, 2000)
				} else if (Date.now() - lastBackPressTime < 2000) {
					lastBackPressTime = Date.now()
					exit(null)
				}
			})
			// The render function returns null, so the app root draws nothing itself.
			return fun(): Any? {
				return null
			}
		}
		/**
		 * Built once on first access. It wraps the single table from styles0.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
			_nCS(_uA<Map<String, Map<String, Map<String, Any>>>>(
				styles0
			)) }
		/**
		 * A getter, so each read builds a new map; the lazy styles above reads it once.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F8FAFF")), "page-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "status-bar-spacer" to _pS(_uM("backgroundColor" to "#409EFF")), "nav-header" to _pS(_uM("width" to "750rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#409EFF")), "nav-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#FFFFFF")), "card" to _pS(_uM("borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#FFFFFF", "marginTop" to "24rpx", "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")), "btn-primary" to _pS(_uM("borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#409EFF", "paddingTop" to "24rpx", "paddingRight" to "48rpx", "paddingBottom" to "24rpx", "paddingLeft" to "48rpx", "alignItems" to "center", "justifyContent" to "center")), "btn-primary-text" to _pS(_uM("fontSize" to 16, "color" to "#FFFFFF", "fontWeight" to "bold")), "text-title" to _pS(_uM("fontSize" to 20, "fontWeight" to "bold", "color" to "#333333")), "text-body" to _pS(_uM("fontSize" to 14, "color" to "#666666")), "text-hint" to _pS(_uM("fontSize" to 12, "color" to "#999999")), "text-center" to _pS(_uM("textAlign" to "center")), "bg-primary" to _pS(_uM("backgroundColor" to "#409EFF")), "bg-primary-light" to _pS(_uM("backgroundColor" to "#E8F4FF")), "text-primary" to _pS(_uM("color" to "#409EFF")), "uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")))
			}
	}
}
