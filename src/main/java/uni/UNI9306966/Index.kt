/*
 * Wires a uni-app native app together: it registers global styles, page components, routes and app
 * config, then mounts the root component in main. Around that sits an HTTP layer in which request
 * injects an auth header, applies the optional interceptors, joins relative paths onto baseURL and
 * unwraps the common code/data envelope for every api* helper. A route guard, installed by
 * setupRouteGuard, lets whitelisted pages through and sends other navigation to the login page
 * unless a token is found through tokenGetter or synchronous storage. The privacy-consent and
 * push-client-id helpers share storage keys, so consent must be saved as agreed before
 * requestPushClientId or appBindMobile will ask the platform for an id.
 */
package uni.UNI9306966

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.Interceptor
import io.dcloud.uniapp.extapi.addInterceptor as uni_addInterceptor
import io.dcloud.uniapp.extapi.getPrivacySetting as uni_getPrivacySetting
import io.dcloud.uniapp.extapi.getPushClientId as uni_getPushClientId
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.getUniApp
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.enableStyleIsolation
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
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.request as uni_request
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingOptions
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingSuccessResult
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess

// 注册应用全局样式
val runBlock1 = run {
	// Stored as a lambda, so GenApp.styles is read each time the framework asks for app styles,
	// not once when this top-level block runs.
	__uniConfig.getAppStyles = { GenApp.styles }
}
// ==================== 请求拦截每次发起请求后可选包裹拦截器（传入则在请求前执行、返回值作为最终 config）====================
var requestInterceptor: ((HttpConfig) -> HttpConfig)? = null
/**
 * 响应拦截（可选）；返回值作为 resolve 的 HttpResponse
 */
var responseInterceptor: ((HttpResponse) -> HttpResponse)? = null
/**
 * token 读取方式（可选）；设置后 hasToken 优先使用它，否则从同步存储读 tokenKey
 */
var tokenGetter: (() -> String?)? = null
/**
 * 设置 token 来源（如 uni.getStorageSync('token')）。
 */
fun setTokenProvider(provider: () -> String?) {
	// Replaces the global provider that injectAuthHeader calls. Every request started after this
	// call uses the new provider, because the header is built inside each request's executor.
	// Passing a provider that returns null is the only way back to the no-token default.
	tokenProvider = provider
}
/**
 * 发起 HTTP 请求。
 * - 每次请求会注入 header（若 tokenProvider 有值会带上 AuthorizationAppToken）。
 * - 若已设置 requestInterceptor，会先执行拦截再发请求。
 * - 成功回调中会做统一拦截处理，再 resolve(HttpResponse)；失败则 reject(错误信息)。
 */
fun request(config: HttpConfig): UTSPromise<HttpResponse> {
	// All work happens in the promise executor: inject the header, apply the interceptor, resolve
	// the URL, start the native request. The promise settles only from the success or fail
	// callback below, never synchronously.
	return UTSPromise<HttpResponse>(fun(resolve, reject){
		// 每次请求注入 token
		injectAuthHeader(config)
		// finalConfig starts as the same object that injectAuthHeader just mutated, so the
		// interceptor already sees the token header. It can read, replace or strip that header,
		// and whatever config it returns is what gets sent.
		var finalConfig = config
		if (requestInterceptor != null) {
			// The interceptor runs synchronously and must return a config. If it returns a new
			// object, every later step reads that object and ignores the one the caller passed.
			finalConfig = requestInterceptor!!(finalConfig)
		}
		// Only method and timeout receive defaults here; a null data or header value is handed to
		// the network call as it is.
		var method = finalConfig.method ?: "GET"
		// Milliseconds: 60000 unless the config sets its own, as appBindMobile does with 15000.
		var timeout: Number = finalConfig.timeout ?: 60000
		var url = finalConfig.url
		// 自动拼接 baseURL：如果 url 不是完整地址（非 http 开头），且设置了 baseURL，则拼接（baseURL 末尾的 / 不重复）
		if (baseURL.length > 0 && !url.startsWith("http://") && !url.startsWith("https://")) url = "${baseURL.removeSuffix("/")}${url}"
		// The body type is Any, so data may be a JSON object, a string or another value, depending
		// on the server reply. Only a UTSJSONObject body goes through the envelope check below.
		uni_request<Any>(RequestOptions(
			url = url,
			data = finalConfig.data,
			header = finalConfig.header,
			method = method,
			timeout = timeout,
			success = fun(result: RequestSuccess<Any>){
				// Builds the response from the raw result. The header cast expects a JSON object,
				// and the fourth argument is the same for every response built here. data is
				// reassigned below when the envelope is unwrapped, so resp is changed in place.
				val resp = HttpResponse(result.data as Any, result.statusCode, result.header as UTSJSONObject, "")
				// 统一处理 data：含 code 时非 200 则 reject，否则有 data 字段时解包为 data.data
				console.log(resp.data)
				// Unwrap rule: a body with "code" 200 and a non-null "data" resolves with only
				// that inner "data". For example, {"code":200,"data":{"a":1}} resolves with
				// {"a":1}. A body with "code" 200 and no "data" resolves with the whole body. A
				// body without "code", or one that is not a JSON object, passes through unchanged.
				if (resp.data is UTSJSONObject) {
					val o = resp.data as UTSJSONObject
					// A missing key and a JSON null both read as null here, so a body whose "code"
					// is null is treated like one with no code and passes through.
					val code = o.get("code")
					val d = o.get("data")
					if (code != null) {
						// numberEquals compares by numeric value, so 200 parsed as an integer or
						// as a double both count as success.
						if (numberEquals(code, 200)) {
							// With code 200 and data absent or null, resp.data stays the whole
							// envelope. Callers of the same endpoint must therefore handle both
							// shapes.
							if (d != null) {
								resp.data = d
							}
						} else {
							// Any "code" other than 200 is a business failure, even when the HTTP
							// status was 2xx. For example, {"code":401,"msg":"x"} rejects with
							// UTSError("x"); without "msg" the message is empty.
							val msg = o.get("msg") as? String ?: ""
							reject(UTSError(msg));
							// Leaves the success callback at once. The response interceptor is
							// skipped and resolve is never called for a business failure.
							return
						}
					}
				}
				// The response interceptor only sees bodies that passed the code check, already
				// unwrapped. Its return value is what callers receive, so it must not return null.
				val finalResp = if (responseInterceptor != null) {
					responseInterceptor!!(resp)
				} else {
					resp
				}
				resolve(finalResp)
			},
			fail = fun(result: RequestFail){
				// Transport failures reject with the RequestFail object itself, while business
				// failures reject with a UTSError. A catch handler can therefore receive either
				// type.
				reject(result)
			}
		))
	})
}
/**
 * GET 快捷方法
 */
fun get(url: String, data: UTSJSONObject? = null, header: UTSJSONObject? = null): UTSPromise<HttpResponse> {
	// Thin wrapper: the method is fixed, and timeout, URL joining, token header and envelope
	// handling all come from request.
	return request(HttpConfig(url = url, method = "GET", data = data, header = header))
}
/**
 * POST 快捷方法
 */
fun post(url: String, data: UTSJSONObject? = null, header: UTSJSONObject? = null): UTSPromise<HttpResponse> {
	// Same as get with the method fixed to POST. data is sent as the body exactly as given, and a
	// null data stays null.
	return request(HttpConfig(url = url, method = "POST", data = data, header = header))
}
/**
 * PUT counterpart of post. The profile edit, mobile change and push-id update helpers below use
 * it.
 */
fun put(url: String, data: UTSJSONObject? = null, header: UTSJSONObject? = null): UTSPromise<HttpResponse> {
	return request(HttpConfig(url = url, method = "PUT", data = data, header = header))
}

/**
 * Mutates the passed config. A missing header becomes an empty object even when no token is
 * available, so every request leaves with a non-null header.
 */
fun injectAuthHeader(config: HttpConfig): Unit {
	if (config.header == null) config.header = _uO()
	// The provider is called on every request, so a token saved after login is picked up without
	// registering anything again, as long as the provider reads it fresh each time.
	val t = tokenProvider()
	if (t != null) {
		// The header was made non-null two lines up; the cast expects it to be a JSON object.
		val header = config.header as UTSJSONObject
		// The custom header name AuthorizationAppToken is used, and set overwrites any value a
		// caller placed under that name, so a caller cannot send its own token this way when the
		// provider returns one.
		header.set("AuthorizationAppToken", "Bearer  ${t}")
	}
}
// ==================== 鉴权：每次请求注入 token ====================
// 默认不注入，由 setTokenProvider 设置
@JvmField
var tokenProvider: () -> String? = fun(): String? {
	// The default returns null, so no token header is added until setTokenProvider runs. This hook
	// feeds request headers only; the route guard uses tokenGetter or storage instead.
	return null
}
// ==================== 基础请求能力====================
// ============ 配置区 ============
// 基础路径，不需要则设为 ''
var baseURL: String = "https://backend.example/prod-api/"
/**
 * 路由白名单：无需 token 即可访问的页面路径（与 pages.json 中 path 一致）。
 * 例：首页、登录页、协议页等
 */
var whiteList: UTSArray<String> = _uA(
	"/pages/index/index",
	"/pages/register/login/login",
	"/pages/register/verifyLogin/verifyLogin",
	"/pages/common/userAgreement/userAgreement",
	"/pages/common/privacyPolicy/privacyPolicy"
)
/**
 * Token 存储的 key，与登录成功后写入的 key 一致（如 uni.setStorageSync(tokenKey, token)）。
 */
var tokenKey: String = "token"
/**
 * 未登录时跳转到的登录页路径。
 */
var loginPath: String = "/pages/register/login/login"
// ==================== 路由守卫：跳转页面时判断白名单，否则校验 token ====================
val navigateToInterceptor = Interceptor(fun(options: NavigateToOptions): Boolean { return authGuard(options.url) })
/**
 * Each of the four interceptors forwards only the target url to authGuard. The Boolean it returns
 * decides whether that navigation goes ahead.
 */
val redirectToInterceptor = Interceptor(fun(options: RedirectToOptions): Boolean { return authGuard(options.url) })
val reLaunchInterceptor = Interceptor(fun(options: ReLaunchOptions): Boolean { return authGuard(options.url) })
val switchTabInterceptor = Interceptor(fun(options: SwitchTabOptions): Boolean { return authGuard(options.url) })
/**
 * 鉴权守卫：
 * 1. 目标页为白名单则放行；
 * 2. 否则检查是否有 token，有则放行，无则跳转登录并返回 false 中断原跳转。
 */
fun authGuard(url: String): Boolean {
	// Checked first, so whitelisted pages open without touching tokenGetter or storage.
	if (isInWhiteList(url)) return true
	// Only checks that a non-empty value exists. Whether the token is still valid is left to the
	// server.
	if (hasToken()) return true
	// 未登录且不在白名单：中断跳转，去登录页
	uni_navigateTo(NavigateToOptions(url = loginPath))
	// The navigateTo above passes through this same guard. It is let through only because
	// loginPath is in whiteList; if loginPath were removed from the list, each redirect would
	// start another redirect.
	return false
}
/**
 * 判断目标 url 是否在白名单内。
 * 只比较 path 部分（去掉 query），与 pages.json 的 path 对比。
 */
fun isInWhiteList(url: String): Boolean {
	// Example: "/pages/index/index?from=share" becomes "/pages/index/index" and matches. Matching
	// is exact and case-sensitive, so the leading slash matters: "pages/index/index" would not
	// match.
	val path = extractPath(url)
	var i: Number = 0
	// Linear scan over whiteList. The list is a var, so pages added at runtime count from the next
	// navigation on.
	while (i < whiteList.length) {
		if (path == whiteList[i]) return true
		i++
	}
	return false
}
/**
 * 从完整 url 中提取 path（去掉 ? 及后面的 query）。
 */
fun extractPath(url: String): String {
	// indexOf gives -1 when there is no "?", which falls through and returns the url unchanged. A
	// "#" fragment is not stripped, so "/pages/index/index#x" does not match.
	val q = url.indexOf("?")
	// Only the first "?" counts. When the url starts with "?" (q = 0), the result is the empty
	// string, which matches no whitelist entry.
	if (q >= 0) return url.substring(0, q)
	return url
}
/**
 * 是否已登录（有 token）。优先用 tokenGetter，否则从同步存储读 tokenKey。
 */
fun hasToken(): Boolean {
	// A non-null tokenGetter fully replaces the storage check, even when it returns null; storage
	// is then never read.
	if (tokenGetter != null) {
		val t = tokenGetter!!()
		// Both null and a zero-length string count as logged out.
		return t != null && t.length > 0
	}
	// Reads the key named by tokenKey, which must match the key that login writes to.
	val v = uni_getStorageSync(tokenKey)
	if (v == null) return false
	// Expects a string under tokenKey; the cast has no branch for other types.
	return (v as String).length > 0
}
/**
 * 注册路由拦截器（白名单 + token 校验 + 跳转登录页）。
 */
fun setupRouteGuard() {
	// Covers the four calls that open a page by url. Registration must happen before the first
	// navigation that should be guarded.
	uni_addInterceptor("navigateTo", navigateToInterceptor)
	uni_addInterceptor("redirectTo", redirectToInterceptor)
	uni_addInterceptor("reLaunch", reLaunchInterceptor)
	uni_addInterceptor("switchTab", switchTabInterceptor)
}
// ==================== 隐私政策同意状态 ====================
/** 存储键 */
val PRIVACY_CONSENT_STORAGE_KEY = "privacyConsentStatus"
/** 同意状态值 */
val PRIVACY_CONSENT_AGREED = "agreed"
/** 拒绝状态值 */
val PRIVACY_CONSENT_REJECTED = "rejected"
/** 拒绝自动申请原生通知授权的存储键 */
val AUTO_NOTIFICATION_REJECTED_KEY = "notificationAutoRequestRejected"
/**
 * 获取隐私同意状态
 */
fun getPrivacyConsentStatus(): String {
	// Read from storage on every call with no caching, so a change made by savePrivacyConsent is
	// seen at once.
	val status = uni_getStorageSync(PRIVACY_CONSENT_STORAGE_KEY)
	// A missing key means no decision has been made yet.
	if (status === null) {
		return ""
	}
	// Expects a string under this key; the cast has no branch for other types.
	val value = status as String
	// Only the two known values come back. Any other stored string reads as undecided, the same as
	// a missing key.
	if (value == PRIVACY_CONSENT_AGREED || value == PRIVACY_CONSENT_REJECTED) {
		return value
	}
	return ""
}
/**
 * 是否已同意隐私政策
 */
fun isPrivacyConsentAgreed(): Boolean {
	// True only for the agreed value. Both rejected and undecided give false, and this is the gate
	// used by requestPushClientId and appBindMobile.
	return getPrivacyConsentStatus() == PRIVACY_CONSENT_AGREED
}
/**
 * 保存隐私同意状态
 *
 * @param agreed true 为已同意，false 为拒绝
 */
fun savePrivacyConsent(agreed: Boolean) {
	// Always writes one of the two known values. agreed = false stores the rejected value, and
	// nothing here resets the key to undecided.
	uni_setStorageSync(PRIVACY_CONSENT_STORAGE_KEY, if (agreed) { PRIVACY_CONSENT_AGREED } else { PRIVACY_CONSENT_REJECTED })
}
/**
 * 用户是否已拒绝自动申请通知授权。
 */
fun hasRejectedAutoNotificationRequest(): Boolean {
	// Only the exact string "true" counts; a missing key or any other value reads as not rejected.
	val v = uni_getStorageSync(AUTO_NOTIFICATION_REJECTED_KEY)
	return v != null && v == "true"
}
/**
 * @param rejected true：写存储；false：移除存储（恢复自动申请）
 */
fun setAutoNotificationRequestRejected(rejected: Boolean) {
	if (rejected) {
		uni_setStorageSync(AUTO_NOTIFICATION_REJECTED_KEY, "true")
	} else {
		// Removing the key, rather than writing "false", puts hasRejectedAutoNotificationRequest
		// back to its default of false.
		uni_removeStorageSync(AUTO_NOTIFICATION_REJECTED_KEY)
	}
}
/**
 * 获取推送客户端标识 CID
 *
 * @param onSuccess 成功时回调 CID，可选
 */
fun getPushClientId(onSuccess: ((cid: String) -> Unit)?) {
	// Returns at once; the id arrives later, and onSuccess runs only on success.
	uni_getPushClientId(GetPushClientIdOptions(success = fun(res: GetPushClientIdSuccess){
		console.log("推送CID：", res.cid)
		// isPushNotify is written on both success and failure, so after any single attempt,
		// requestPushClientId with skipIfConfigured stops making further attempts.
		uni_setStorageSync("isPushNotify", "true");
		// Only a successful call stores pushClientId. appBindMobile reads that key first before
		// asking the platform again.
		uni_setStorageSync("pushClientId", res.cid)
		if (onSuccess != null) {
			onSuccess(res.cid)
		}
	}
	, fail = fun(err: UniError){
		// Failure still marks isPushNotify, but stores no id and does not call onSuccess.
		uni_setStorageSync("isPushNotify", "true");
		console.error("获取CID失败", err)
	}));
}
/**
 * 已同意隐私政策且原生隐私授权无需再授权时获取 CID；
 * skipIfConfigured 为 true 且已配置过推送时直接跳过。
 */
fun requestPushClientId(
	skipIfConfigured: Boolean = true,
	onSuccess: ((cid: String) -> Unit)? = null
) {
	// First gate: the consent stored by savePrivacyConsent must be agreed.
	if (!isPrivacyConsentAgreed()) {
		console.log("尚未同意隐私政策，跳过获取推送CID")
		return
	}
	val isPushNotify = uni_getStorageSync("isPushNotify")
	// Second gate: a non-empty isPushNotify, which getPushClientId writes on success and failure
	// alike, stops the call unless skipIfConfigured is false.
	if (skipIfConfigured && isPushNotify != null && isPushNotify !== "") {
		return
	}
	// Third gate: the platform's own privacy setting is asked asynchronously. Only when it reports
	// that no further authorization is needed does getPushClientId run.
	uni_getPrivacySetting(GetPrivacySettingOptions(success = fun(res: GetPrivacySettingSuccessResult){
		// Nothing is stored on this path, so a later call passes the second gate and asks again.
		if (res.needAuthorization) {
			console.log("原生隐私授权尚未同意，跳过初始化个推SDK")
			return
		}
		getPushClientId(onSuccess)
	}
	, fail = fun(err){
		// A failed privacy query only logs. onSuccess is not called and isPushNotify keeps
		// whatever value it had.
		console.error("读取原生隐私授权状态失败，跳过初始化个推SDK", err)
	}));
}
/**
 * 获取用户信息
 */
fun apiUserInfo(): UTSPromise<HttpResponse> {
	// The block's value is the promise returned by get, a GET to /mine/info with no data.
	return wrapUTSPromise({
		get("/mine/info")
	})
}
/**
 * 编辑小程序用户信息
 *
 * @param params 请求体：性别等，具体字段按后端约定
 */
fun apiEditAppletUserInfo(params: UTSJSONObject): UTSPromise<HttpResponse> {
	// Same path as apiUserInfo, but a PUT with params as the body.
	return put("/mine/info", params)
}
/**
 * 注销账号
 */
fun apiCancelAccount(): UTSPromise<HttpResponse> {
	// POST with no body; data stays null.
	return post("/mine/info/cancelAccount")
}
fun apiPostPartner(params: UTSJSONObject): UTSPromise<HttpResponse> {
	// Builds the HttpConfig by hand, with the same method and data that post would set, and no
	// extra header.
	return request(  HttpConfig(
		url = "/sys/partner",
		method = "POST",
		data = params
	) )
}
/**
 * 更换手机号
 *
 * @param mobile 新手机号
 * @param code 验证码
 */
fun apiChangeMobile(mobile: String, code: String): UTSPromise<HttpResponse> {
	// The body keys are mobile and code, both sent as the strings given.
	return put("/mine/info/mobile", _uO(
		"mobile" to mobile,
		"code" to code
	))
}
/**
 * 更新推送客户端 ID
 *
 * @param pushClientId 推送客户端 ID
 */
fun apiUpdatePushClientId(pushClientId: String): UTSPromise<HttpResponse> {
	// Sends the id under the key pushClientId. appBindMobile sends the same value as part of its
	// own body.
	return put("/mine/info/pushClientId", _uO("pushClientId" to pushClientId))
}
/**
 * 获取分享链接
 */
fun apiGetShareUrl(): UTSPromise<HttpResponse> {
	return get("/mine/info/share")
}
/**
 * pageSize defaults to 10; pageNum has no default and must be given.
 */
fun apiGetMineRecords(
	productType: String,
	pageNum: Number,
	pageSize: Number = 10
): UTSPromise<HttpResponse> {
	return get("/mine/info/records", _uO(
		"productType" to productType,
		"pageNum" to pageNum,
		"pageSize" to pageSize
	))
}
fun apiGetRecordDetail(
	id: Number,
	productType: String
): UTSPromise<HttpResponse> {
	// Both id and productType go into data on a GET, like the other record helpers.
	return get("/mine/info/recordDetail", _uO(
		"id" to id,
		"productType" to productType
	))
}
fun apiBrokerageWithdraw(
	id: Number,
	productType: String,
	way: String
): UTSPromise<HttpResponse> {
	// POST with id, productType and way, each sent as given.
	return post("/mine/info/brokerageWithdraw", _uO(
		"id" to id,
		"productType" to productType,
		"way" to way
	))
}
/**
 * 发送短信验证码
 *
 * @param params 请求参数，使用其中的手机号
 */
fun apiGetMobileVCode(params: SendVCodeReq): UTSPromise<HttpResponse> {
	// Only params.mobile is used, and it goes into the path rather than into data, so no other
	// field of SendVCodeReq is sent.
	return wrapUTSPromise({
		get("/message/" + params.mobile)
	})
}
/**
 * 绑定手机号，同时上报推送客户端 ID（本地没有且已同意隐私政策时先获取）
 *
 * @param mobile 手机号
 * @param smsCode 短信验证码
 */
fun appBindMobile(mobile: String, smsCode: String): UTSPromise<HttpResponse> {
	return wrapUTSPromise({
		// Stays empty when no id can be obtained, and the bind request is still sent.
		var pushClientId = ""
		val localPushClientId = uni_getStorageSync("pushClientId")
		// A stored id wins, so the platform is not asked again once an earlier fetch has
		// succeeded.
		if (localPushClientId != null && localPushClientId !== "") {
			pushClientId = localPushClientId as String
		} else if (isPrivacyConsentAgreed()) {
			// The platform is asked only when consent is agreed. await suspends the block until
			// the inner promise resolves.
			pushClientId = await(UTSPromise<String>(fun(resolve, reject){
				uni_getPushClientId(GetPushClientIdOptions(success = fun(res: GetPushClientIdSuccess){
					// Stores the id as getPushClientId does, but unlike it never writes
					// isPushNotify.
					uni_setStorageSync("pushClientId", res.cid);
					resolve(res.cid)
				}
				, fail = fun(err: UniError){
					// Failure resolves with an empty id instead of rejecting, so a failed push
					// lookup never stops the binding.
					resolve("")
				}));
			}
			))
		}
		// With no stored id and no consent, the pushClientId field in this body is empty.
		var body = _uO(
			"phoneNumber" to mobile,
			"code" to smsCode,
			"pushClientId" to pushClientId
		);
		// Uses a 15000 ms timeout instead of the 60000 default. Its result is the block's value
		// and so the value of the returned promise.
		request(HttpConfig(url = "/applet/user/appBindMobile", method = "POST", data = body, timeout = 15000))
	})
}
fun apiGetProductAmount(productType: String): UTSPromise<HttpResponse> {
	// productType is the only parameter, sent in data on a GET.
	return get("/mine/info/productAmount", _uO("productType" to productType))
}
fun apiGetOrInsertRejectChannel(): UTSPromise<HttpResponse> {
	return get("/system/reject_channel/getOrInsertBySysUserId")
}
fun apiCaseApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	// The apply helpers here pass their data through unchanged. All of them use GET except
	// apiReportCompanyApply.
	return get("/system/case/createApplyUrl", data)
}
fun apiPisApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	return get("/system/personal_screening/applyQrUrlZbj", data)
}
fun apiRejectApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	return get("/system/reject/createQrCode", data)
}
fun apiProductMatchApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	return get("/system/product_match/applyQrUrlByPersonal", data)
}
fun apiReportCompanyApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	// POST, unlike the other apply helpers around it.
	return post("/system/company_report/getQrCodeUrl", data)
}
fun apiJRApply(data: UTSJSONObject): UTSPromise<HttpResponse> {
	return get("/system/judicial_removal/shareUrl", data)
}
/** 默认海报背景 */
val BG_PATH = "/static/poster/share/share.jpg"
/** PIS 海报1、海报2 背景 */
val BG_PATH_PIS_1 = "/static/poster/share/pis1.jpg"
val BG_PATH_PIS_2 = "/static/poster/share/pis2.jpg"
/** PM 海报1、海报2 背景 */
val BG_PATH_PM_1 = "/static/poster/share/pm1.jpg"
val BG_PATH_PM_2 = "/static/poster/share/pm2.jpg"
/** 驳查海报1、海报2 背景 */
val BG_PATH_REJECT_1 = "/static/poster/share/reject1.jpg"
val BG_PATH_REJECT_2 = "/static/poster/share/reject2.jpg"
/** 企业征信海报1、海报2 背景 */
val BG_PATH_RC_1 = "/static/poster/share/reportCompany1.jpg"
val BG_PATH_RC_2 = "/static/poster/share/reportCompany2.jpg"
/** 案件海报1、海报2 背景 */
val BG_PATH_CASE_1 = "/static/poster/share/case1.jpg"
val BG_PATH_CASE_2 = "/static/poster/share/case2.jpg"
/** 司法降级海报1、海报2 背景 */
val BG_PATH_JR_1 = "/static/poster/share/jr1.jpg"
val BG_PATH_JR_2 = "/static/poster/share/jr2.jpg"
/** 各二维码位置（px），与 getPosterList 内传入保持一致 */
val DEFAULT_QR_X: Number = 680;
/**
 * With these defaults, each QR square spans x from 680 to 1020 and y from 1480 to 1820 on the
 * canvas.
 */
val DEFAULT_QR_Y: Number = 1480;
val DEFAULT_QR_SIZE: Number = 340
/** 海报列表：底图路径 + 二维码在画布上的位置与尺寸（px）。type: pis | reject | productMatch | reportCompany 等 */
fun getPosterList(type: String): UTSArray<PosterItem> {
	// Each known type returns its own list. Any other type gets the single fallback item with id
	// 99.
	if (type == "pis") {
		// Every item in every list uses the same default QR position and size; only id and
		// background differ.
		return _uA(
			PosterItem(id = 1, bgPath = BG_PATH_PIS_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 2, bgPath = BG_PATH_PIS_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	if (type == "reject") {
		return _uA(
			PosterItem(id = 4, bgPath = BG_PATH_REJECT_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 5, bgPath = BG_PATH_REJECT_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	if (type == "productMatch") {
		return _uA(
			PosterItem(id = 7, bgPath = BG_PATH_PM_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 8, bgPath = BG_PATH_PM_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	if (type == "reportCompany") {
		return _uA(
			PosterItem(id = 10, bgPath = BG_PATH_RC_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 11, bgPath = BG_PATH_RC_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	// The case posters reuse ids 10 and 11, which reportCompany and share also use, so an id is
	// unique only within one list.
	if (type == "case") {
		return _uA(
			PosterItem(id = 10, bgPath = BG_PATH_CASE_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 11, bgPath = BG_PATH_CASE_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	// share is the only type with three items, and all three use the same BG_PATH background.
	if (type == "share") {
		return _uA(
			PosterItem(id = 10, bgPath = BG_PATH, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 11, bgPath = BG_PATH, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 12, bgPath = BG_PATH, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	if (type == "jr") {
		return _uA(
			PosterItem(id = 13, bgPath = BG_PATH_JR_1, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE),
			PosterItem(id = 14, bgPath = BG_PATH_JR_2, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE)
		)
	}
	// Fallback for any unmatched type: one poster on the default background.
	return _uA(PosterItem(id = 99, bgPath = BG_PATH, qrX = DEFAULT_QR_X, qrY = DEFAULT_QR_Y, qrSize = DEFAULT_QR_SIZE))
}
fun apiGetBalanceAndBankCard(): UTSPromise<HttpResponse> {
	return get("/system/user/bank")
}
/**
 * 发起提现申请
 */
fun apiApplyWithdraw(params: UTSJSONObject): UTSPromise<HttpResponse> {
	return post("/system/withdrawal/add", params)
}
fun apiUserWithdrawalHistory(pageNum: Number, pageSize: Number): UTSPromise<HttpResponse> {
	// Both paging values are required here, unlike apiGetMineRecords, which defaults pageSize.
	return get("/system/withdrawal", _uO(
		"pageNum" to pageNum,
		"pageSize" to pageSize
	))
}
fun apiBankList(): UTSPromise<HttpResponse> {
	return get("/system/bank/cate/info")
}
fun apiBindBankCard(params: UTSJSONObject): UTSPromise<HttpResponse> {
	// POST to the same path that apiGetBalanceAndBankCard reads with GET.
	return post("/system/user/bank", params)
}
/**
 * 获取支付宝绑定信息
 */
fun apiGetAlipayBind(): UTSPromise<HttpResponse> {
	return get("/mine/info/alipayBind")
}
/**
 * 保存支付宝绑定信息
 */
fun apiSaveAlipayBind(params: UTSJSONObject): UTSPromise<HttpResponse> {
	// Same path as apiGetAlipayBind, written with POST and params as the body.
	return post("/mine/info/alipayBind", params)
}
fun getBankIcon(title: String): String {
	// The map is rebuilt on every call. Lookup is by exact title, so a name with extra spaces or
	// in another form falls back to other.png.
	val iconMap = Map<String, String>()
	iconMap.set("中国工商银行", "icbc.png")
	iconMap.set("中国建设银行", "ccb.png")
	iconMap.set("中国银行", "china.png")
	iconMap.set("交通银行", "bcm.png")
	iconMap.set("中国农业银行", "abc.png")
	iconMap.set("招商银行", "cmb.png")
	iconMap.set("中国邮政储蓄银行", "psbc.png")
	iconMap.set("中国光大银行", "ceb.png")
	iconMap.set("中国民生银行", "cmbc.png")
	iconMap.set("平安银行", "pingan.png")
	iconMap.set("浦发银行", "spdb.png")
	iconMap.set("中信银行", "citic.png")
	iconMap.set("兴业银行", "cib.png")
	iconMap.set("华夏银行", "hxb.png")
	iconMap.set("广发银行", "cgb.png")
	iconMap.set("其他", "other.png")
	// Example: a title not among the keys returns "/static/bank/other.png", the same result as the
	// explicit "其他" entry.
	return "/static/bank/" + (iconMap.get(title) ?: "other.png")
}
/**
 * Holds the same colors and three tab entries as getTabBarConfig in defineAppConfig, so the two
 * must be changed together. Tab paths have no leading slash, like the route paths in
 * definePageRoutes.
 */
val __uniTabBar: Map<String, Any?> = _uM("color" to "#999999", "selectedColor" to "#409EFF", "backgroundColor" to "#FFFFFF", "list" to _uA(_uM<String, Any?>("iconPath" to "/static/tabBar/home.png", "selectedIconPath" to "/static/tabBar/home-ed.png", "pagePath" to "pages/index/index", "text" to "首页"), _uM<String, Any?>("iconPath" to "/static/tabBar/share.png", "selectedIconPath" to "/static/tabBar/share-ed.png", "pagePath" to "pages/share/share", "text" to "推广"), _uM<String, Any?>("iconPath" to "/static/tabBar/user.png", "selectedIconPath" to "/static/tabBar/user-ed.png", "pagePath" to "pages/user/user", "text" to "我的")))
fun createApp(): UTSJSONObject {
	// Wraps the root app in a JSON object under the key "app"; main reads it back by that key and
	// casts it to VueApp.
	return _uO("app" to createSSRApp(GenAppClass))
}
fun main(app: UniNativeApp) {
	// Order matters: routes and config are registered before mount, and defineAppConfig marks the
	// config ready as its last step.
	enableStyleIsolation()
	definePageRoutes()
	defineAppConfig()
	(createApp().get("app") as VueApp).mount(app, GenUniApp())
}
/**
 * Matches the first route in definePageRoutes and the entryPagePath in defineAppConfig, and uses
 * the same style map as that route.
 */
val __uniLaunchPage: Map<String, Any?> = _uM("url" to "pages/index/index", "style" to _uM("navigationBarTitleText" to "首页", "navigationStyle" to "custom"))
/**
 * Each page registration pairs the page class with a factory for its options and a constructor for
 * its instances. setup casts the generic VueComponent back to the page type; the cast holds
 * because the constructor lambda builds that type.
 */
val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesIndexIndex.inheritAttrs,
		inject = GenPagesIndexIndex.inject,
		props = GenPagesIndexIndex.props,
		propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys,
		emits = GenPagesIndexIndex.emits,
		components = GenPagesIndexIndex.components,
		styles = GenPagesIndexIndex.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesIndexIndex.setup(component as GenPagesIndexIndex)
		}
	)
}, { instance, renderer -> GenPagesIndexIndex(instance, renderer) })
val GenPagesUserUserClass = CreateVueComponent(GenPagesUserUser::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesUserUser.inheritAttrs,
		inject = GenPagesUserUser.inject,
		props = GenPagesUserUser.props,
		propsNeedCastKeys = GenPagesUserUser.propsNeedCastKeys,
		emits = GenPagesUserUser.emits,
		components = GenPagesUserUser.components,
		styles = GenPagesUserUser.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesUserUser.setup(component as GenPagesUserUser)
		}
	)
}, { instance, renderer -> GenPagesUserUser(instance, renderer) })
val GenPagesShareShareClass = CreateVueComponent(GenPagesShareShare::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesShareShare.inheritAttrs,
		inject = GenPagesShareShare.inject,
		props = GenPagesShareShare.props,
		propsNeedCastKeys = GenPagesShareShare.propsNeedCastKeys,
		emits = GenPagesShareShare.emits,
		components = GenPagesShareShare.components,
		styles = GenPagesShareShare.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesShareShare.setup(component as GenPagesShareShare)
		}
	)
}, { instance, renderer -> GenPagesShareShare(instance, renderer) })
/**
 * The only registration with type "component" instead of "page". Its instance lambda drops the
 * renderer and passes only the instance.
 */
val GenComponentsCommonNavBarClass = CreateVueComponent(GenComponentsCommonNavBar::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "component",
		name = "",
		inheritAttrs = GenComponentsCommonNavBar.inheritAttrs,
		inject = GenComponentsCommonNavBar.inject,
		props = GenComponentsCommonNavBar.props,
		propsNeedCastKeys = GenComponentsCommonNavBar.propsNeedCastKeys,
		emits = GenComponentsCommonNavBar.emits,
		components = GenComponentsCommonNavBar.components,
		styles = GenComponentsCommonNavBar.styles,
		setup = fun(component: VueComponent): Any? {
			return GenComponentsCommonNavBar.setup(component as GenComponentsCommonNavBar)
		}
	)
}, { instance, renderer -> GenComponentsCommonNavBar(instance) })
val GenPagesRegisterLoginLoginClass = CreateVueComponent(GenPagesRegisterLoginLogin::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesRegisterLoginLogin.inheritAttrs,
		inject = GenPagesRegisterLoginLogin.inject,
		props = GenPagesRegisterLoginLogin.props,
		propsNeedCastKeys = GenPagesRegisterLoginLogin.propsNeedCastKeys,
		emits = GenPagesRegisterLoginLogin.emits,
		components = GenPagesRegisterLoginLogin.components,
		styles = GenPagesRegisterLoginLogin.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesRegisterLoginLogin.setup(component as GenPagesRegisterLoginLogin)
		}
	)
}, { instance, renderer -> GenPagesRegisterLoginLogin(instance, renderer) })
/**
 * This registration passes no setup function, unlike the other pages.
 */
val GenPagesRegisterVerifyLoginVerifyLoginClass = CreateVueComponent(GenPagesRegisterVerifyLoginVerifyLogin::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesRegisterVerifyLoginVerifyLogin.inheritAttrs,
		inject = GenPagesRegisterVerifyLoginVerifyLogin.inject,
		props = GenPagesRegisterVerifyLoginVerifyLogin.props,
		propsNeedCastKeys = GenPagesRegisterVerifyLoginVerifyLogin.propsNeedCastKeys,
		emits = GenPagesRegisterVerifyLoginVerifyLogin.emits,
		components = GenPagesRegisterVerifyLoginVerifyLogin.components,
		styles = GenPagesRegisterVerifyLoginVerifyLogin.styles
	)
}, { instance, renderer -> GenPagesRegisterVerifyLoginVerifyLogin(instance, renderer) })
val GenPagesCommonUserAgreementUserAgreementClass = CreateVueComponent(GenPagesCommonUserAgreementUserAgreement::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonUserAgreementUserAgreement.inheritAttrs,
		inject = GenPagesCommonUserAgreementUserAgreement.inject,
		props = GenPagesCommonUserAgreementUserAgreement.props,
		propsNeedCastKeys = GenPagesCommonUserAgreementUserAgreement.propsNeedCastKeys,
		emits = GenPagesCommonUserAgreementUserAgreement.emits,
		components = GenPagesCommonUserAgreementUserAgreement.components,
		styles = GenPagesCommonUserAgreementUserAgreement.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonUserAgreementUserAgreement.setup(component as GenPagesCommonUserAgreementUserAgreement)
		}
	)
}, { instance, renderer -> GenPagesCommonUserAgreementUserAgreement(instance, renderer) })
val GenPagesCommonPrivacyPolicyPrivacyPolicyClass = CreateVueComponent(GenPagesCommonPrivacyPolicyPrivacyPolicy::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonPrivacyPolicyPrivacyPolicy.inheritAttrs,
		inject = GenPagesCommonPrivacyPolicyPrivacyPolicy.inject,
		props = GenPagesCommonPrivacyPolicyPrivacyPolicy.props,
		propsNeedCastKeys = GenPagesCommonPrivacyPolicyPrivacyPolicy.propsNeedCastKeys,
		emits = GenPagesCommonPrivacyPolicyPrivacyPolicy.emits,
		components = GenPagesCommonPrivacyPolicyPrivacyPolicy.components,
		styles = GenPagesCommonPrivacyPolicyPrivacyPolicy.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonPrivacyPolicyPrivacyPolicy.setup(component as GenPagesCommonPrivacyPolicyPrivacyPolicy)
		}
	)
}, { instance, renderer -> GenPagesCommonPrivacyPolicyPrivacyPolicy(instance, renderer) })
val GenPagesCommonPrivacyConsentDialogPrivacyConsentDialogClass = CreateVueComponent(GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.inheritAttrs,
		inject = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.inject,
		props = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.props,
		propsNeedCastKeys = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.propsNeedCastKeys,
		emits = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.emits,
		components = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.components,
		styles = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog.setup(component as GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog)
		}
	)
}, { instance, renderer -> GenPagesCommonPrivacyConsentDialogPrivacyConsentDialog(instance, renderer) })
val GenPagesSetPriceSetPriceClass = CreateVueComponent(GenPagesSetPriceSetPrice::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesSetPriceSetPrice.inheritAttrs,
		inject = GenPagesSetPriceSetPrice.inject,
		props = GenPagesSetPriceSetPrice.props,
		propsNeedCastKeys = GenPagesSetPriceSetPrice.propsNeedCastKeys,
		emits = GenPagesSetPriceSetPrice.emits,
		components = GenPagesSetPriceSetPrice.components,
		styles = GenPagesSetPriceSetPrice.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesSetPriceSetPrice.setup(component as GenPagesSetPriceSetPrice)
		}
	)
}, { instance, renderer -> GenPagesSetPriceSetPrice(instance, renderer) })
val GenPagesPosterPosterClass = CreateVueComponent(GenPagesPosterPoster::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesPosterPoster.inheritAttrs,
		inject = GenPagesPosterPoster.inject,
		props = GenPagesPosterPoster.props,
		propsNeedCastKeys = GenPagesPosterPoster.propsNeedCastKeys,
		emits = GenPagesPosterPoster.emits,
		components = GenPagesPosterPoster.components,
		styles = GenPagesPosterPoster.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesPosterPoster.setup(component as GenPagesPosterPoster)
		}
	)
}, { instance, renderer -> GenPagesPosterPoster(instance, renderer) })
val GenPagesCommonUserInformationUserInformationClass = CreateVueComponent(GenPagesCommonUserInformationUserInformation::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonUserInformationUserInformation.inheritAttrs,
		inject = GenPagesCommonUserInformationUserInformation.inject,
		props = GenPagesCommonUserInformationUserInformation.props,
		propsNeedCastKeys = GenPagesCommonUserInformationUserInformation.propsNeedCastKeys,
		emits = GenPagesCommonUserInformationUserInformation.emits,
		components = GenPagesCommonUserInformationUserInformation.components,
		styles = GenPagesCommonUserInformationUserInformation.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonUserInformationUserInformation.setup(component as GenPagesCommonUserInformationUserInformation)
		}
	)
}, { instance, renderer -> GenPagesCommonUserInformationUserInformation(instance, renderer) })
val GenPagesCommonBusinessCooperationBusinessCooperationClass = CreateVueComponent(GenPagesCommonBusinessCooperationBusinessCooperation::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonBusinessCooperationBusinessCooperation.inheritAttrs,
		inject = GenPagesCommonBusinessCooperationBusinessCooperation.inject,
		props = GenPagesCommonBusinessCooperationBusinessCooperation.props,
		propsNeedCastKeys = GenPagesCommonBusinessCooperationBusinessCooperation.propsNeedCastKeys,
		emits = GenPagesCommonBusinessCooperationBusinessCooperation.emits,
		components = GenPagesCommonBusinessCooperationBusinessCooperation.components,
		styles = GenPagesCommonBusinessCooperationBusinessCooperation.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonBusinessCooperationBusinessCooperation.setup(component as GenPagesCommonBusinessCooperationBusinessCooperation)
		}
	)
}, { instance, renderer -> GenPagesCommonBusinessCooperationBusinessCooperation(instance, renderer) })
val GenPagesCommonAgreementAgreementClass = CreateVueComponent(GenPagesCommonAgreementAgreement::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonAgreementAgreement.inheritAttrs,
		inject = GenPagesCommonAgreementAgreement.inject,
		props = GenPagesCommonAgreementAgreement.props,
		propsNeedCastKeys = GenPagesCommonAgreementAgreement.propsNeedCastKeys,
		emits = GenPagesCommonAgreementAgreement.emits,
		components = GenPagesCommonAgreementAgreement.components,
		styles = GenPagesCommonAgreementAgreement.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonAgreementAgreement.setup(component as GenPagesCommonAgreementAgreement)
		}
	)
}, { instance, renderer -> GenPagesCommonAgreementAgreement(instance, renderer) })
val GenPagesCommonSystemSettingSystemSettingClass = CreateVueComponent(GenPagesCommonSystemSettingSystemSetting::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonSystemSettingSystemSetting.inheritAttrs,
		inject = GenPagesCommonSystemSettingSystemSetting.inject,
		props = GenPagesCommonSystemSettingSystemSetting.props,
		propsNeedCastKeys = GenPagesCommonSystemSettingSystemSetting.propsNeedCastKeys,
		emits = GenPagesCommonSystemSettingSystemSetting.emits,
		components = GenPagesCommonSystemSettingSystemSetting.components,
		styles = GenPagesCommonSystemSettingSystemSetting.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonSystemSettingSystemSetting.setup(component as GenPagesCommonSystemSettingSystemSetting)
		}
	)
}, { instance, renderer -> GenPagesCommonSystemSettingSystemSetting(instance, renderer) })
val GenPagesCommonMessageNotifyMessageNotifyClass = CreateVueComponent(GenPagesCommonMessageNotifyMessageNotify::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonMessageNotifyMessageNotify.inheritAttrs,
		inject = GenPagesCommonMessageNotifyMessageNotify.inject,
		props = GenPagesCommonMessageNotifyMessageNotify.props,
		propsNeedCastKeys = GenPagesCommonMessageNotifyMessageNotify.propsNeedCastKeys,
		emits = GenPagesCommonMessageNotifyMessageNotify.emits,
		components = GenPagesCommonMessageNotifyMessageNotify.components,
		styles = GenPagesCommonMessageNotifyMessageNotify.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonMessageNotifyMessageNotify.setup(component as GenPagesCommonMessageNotifyMessageNotify)
		}
	)
}, { instance, renderer -> GenPagesCommonMessageNotifyMessageNotify(instance, renderer) })
val GenPagesCommonChangMobileChangMobileClass = CreateVueComponent(GenPagesCommonChangMobileChangMobile::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonChangMobileChangMobile.inheritAttrs,
		inject = GenPagesCommonChangMobileChangMobile.inject,
		props = GenPagesCommonChangMobileChangMobile.props,
		propsNeedCastKeys = GenPagesCommonChangMobileChangMobile.propsNeedCastKeys,
		emits = GenPagesCommonChangMobileChangMobile.emits,
		components = GenPagesCommonChangMobileChangMobile.components,
		styles = GenPagesCommonChangMobileChangMobile.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonChangMobileChangMobile.setup(component as GenPagesCommonChangMobileChangMobile)
		}
	)
}, { instance, renderer -> GenPagesCommonChangMobileChangMobile(instance, renderer) })
val GenPagesCommonRecordRecordClass = CreateVueComponent(GenPagesCommonRecordRecord::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonRecordRecord.inheritAttrs,
		inject = GenPagesCommonRecordRecord.inject,
		props = GenPagesCommonRecordRecord.props,
		propsNeedCastKeys = GenPagesCommonRecordRecord.propsNeedCastKeys,
		emits = GenPagesCommonRecordRecord.emits,
		components = GenPagesCommonRecordRecord.components,
		styles = GenPagesCommonRecordRecord.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonRecordRecord.setup(component as GenPagesCommonRecordRecord)
		}
	)
}, { instance, renderer -> GenPagesCommonRecordRecord(instance, renderer) })
val GenPagesCommonWebviewWebviewClass = CreateVueComponent(GenPagesCommonWebviewWebview::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonWebviewWebview.inheritAttrs,
		inject = GenPagesCommonWebviewWebview.inject,
		props = GenPagesCommonWebviewWebview.props,
		propsNeedCastKeys = GenPagesCommonWebviewWebview.propsNeedCastKeys,
		emits = GenPagesCommonWebviewWebview.emits,
		components = GenPagesCommonWebviewWebview.components,
		styles = GenPagesCommonWebviewWebview.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonWebviewWebview.setup(component as GenPagesCommonWebviewWebview)
		}
	)
}, { instance, renderer -> GenPagesCommonWebviewWebview(instance, renderer) })
val GenPagesCommonWithdrawWithdrawClass = CreateVueComponent(GenPagesCommonWithdrawWithdraw::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonWithdrawWithdraw.inheritAttrs,
		inject = GenPagesCommonWithdrawWithdraw.inject,
		props = GenPagesCommonWithdrawWithdraw.props,
		propsNeedCastKeys = GenPagesCommonWithdrawWithdraw.propsNeedCastKeys,
		emits = GenPagesCommonWithdrawWithdraw.emits,
		components = GenPagesCommonWithdrawWithdraw.components,
		styles = GenPagesCommonWithdrawWithdraw.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonWithdrawWithdraw.setup(component as GenPagesCommonWithdrawWithdraw)
		}
	)
}, { instance, renderer -> GenPagesCommonWithdrawWithdraw(instance, renderer) })
val GenPagesCommonWithdrawBindBankCardWithdrawBindBankCardClass = CreateVueComponent(GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.inheritAttrs,
		inject = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.inject,
		props = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.props,
		propsNeedCastKeys = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.propsNeedCastKeys,
		emits = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.emits,
		components = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.components,
		styles = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard.setup(component as GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard)
		}
	)
}, { instance, renderer -> GenPagesCommonWithdrawBindBankCardWithdrawBindBankCard(instance, renderer) })
val GenPagesCommonWithdrawHistoryWithdrawHistoryClass = CreateVueComponent(GenPagesCommonWithdrawHistoryWithdrawHistory::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonWithdrawHistoryWithdrawHistory.inheritAttrs,
		inject = GenPagesCommonWithdrawHistoryWithdrawHistory.inject,
		props = GenPagesCommonWithdrawHistoryWithdrawHistory.props,
		propsNeedCastKeys = GenPagesCommonWithdrawHistoryWithdrawHistory.propsNeedCastKeys,
		emits = GenPagesCommonWithdrawHistoryWithdrawHistory.emits,
		components = GenPagesCommonWithdrawHistoryWithdrawHistory.components,
		styles = GenPagesCommonWithdrawHistoryWithdrawHistory.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonWithdrawHistoryWithdrawHistory.setup(component as GenPagesCommonWithdrawHistoryWithdrawHistory)
		}
	)
}, { instance, renderer -> GenPagesCommonWithdrawHistoryWithdrawHistory(instance, renderer) })
val GenPagesCommonWithdrawBindAliPayWithdrawBindAliPayClass = CreateVueComponent(GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "page",
		name = "",
		inheritAttrs = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.inheritAttrs,
		inject = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.inject,
		props = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.props,
		propsNeedCastKeys = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.propsNeedCastKeys,
		emits = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.emits,
		components = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.components,
		styles = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.styles,
		setup = fun(component: VueComponent): Any? {
			return GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay.setup(component as GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay)
		}
	)
}, { instance, renderer -> GenPagesCommonWithdrawBindAliPayWithdrawBindAliPay(instance, renderer) })
/**
 * Root app component: empty props, inject, emits and components, and the same GenApp.styles that
 * the getAppStyles lambda returns. Its constructor takes only the instance.
 */
val GenAppClass = CreateVueAppComponent(GenApp::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(
		type = "app",
		name = "",
		inheritAttrs = true,
		inject = Map(),
		props = Map(),
		propsNeedCastKeys = UTSArray(),
		emits = Map(),
		components = Map(),
		styles = GenApp.styles,
		setup = fun(component: VueComponent): Any? {
			return GenApp.setup(component as GenApp)
		}
	)
}, { instance -> GenApp(instance) })
fun definePageRoutes() {
	// Routes are pushed in this order onto the shared __uniRoutes list. The index route comes
	// first and is the only one with isQuit true. Paths here have no leading slash, unlike
	// whiteList and loginPath.
	__uniRoutes.push(UniPageRoute(
		path = "pages/index/index",
		component = GenPagesIndexIndexClass,
		meta = UniPageMeta(isQuit = true),
		style = _uM("navigationBarTitleText" to "首页", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/user/user",
		component = GenPagesUserUserClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "我的", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/share/share",
		component = GenPagesShareShareClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "推广", "navigationStyle" to "custom")
	))
	// The login route adds a transparent navigation bar background on top of the custom navigation
	// style.
	__uniRoutes.push(UniPageRoute(
		path = "pages/register/login/login",
		component = GenPagesRegisterLoginLoginClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "登录", "navigationStyle" to "custom", "navigationBarBackgroundColor" to "transparent")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/register/verifyLogin/verifyLogin",
		component = GenPagesRegisterVerifyLoginVerifyLoginClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "一键登录")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/userAgreement/userAgreement",
		component = GenPagesCommonUserAgreementUserAgreementClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "用户协议")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/privacyPolicy/privacyPolicy",
		component = GenPagesCommonPrivacyPolicyPrivacyPolicyClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "隐私政策")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/privacyConsentDialog/privacyConsentDialog",
		component = GenPagesCommonPrivacyConsentDialogPrivacyConsentDialogClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/setPrice/setPrice",
		component = GenPagesSetPriceSetPriceClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "推广码", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/poster/poster",
		component = GenPagesPosterPosterClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/userInformation/userInformation",
		component = GenPagesCommonUserInformationUserInformationClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/businessCooperation/businessCooperation",
		component = GenPagesCommonBusinessCooperationBusinessCooperationClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "", "navigationStyle" to "custom")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/agreement/agreement",
		component = GenPagesCommonAgreementAgreementClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "签署协议")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/systemSetting/systemSetting",
		component = GenPagesCommonSystemSettingSystemSettingClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "系统设置")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/messageNotify/messageNotify",
		component = GenPagesCommonMessageNotifyMessageNotifyClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "消息设置")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/changMobile/changMobile",
		component = GenPagesCommonChangMobileChangMobileClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "更换手机号")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/record/record",
		component = GenPagesCommonRecordRecordClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/webview/webview",
		component = GenPagesCommonWebviewWebviewClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/withdraw/withdraw",
		component = GenPagesCommonWithdrawWithdrawClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/withdrawBindBankCard/withdrawBindBankCard",
		component = GenPagesCommonWithdrawBindBankCardWithdrawBindBankCardClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/withdrawHistory/withdrawHistory",
		component = GenPagesCommonWithdrawHistoryWithdrawHistoryClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
	__uniRoutes.push(UniPageRoute(
		path = "pages/common/withdrawBindAliPay/withdrawBindAliPay",
		component = GenPagesCommonWithdrawBindAliPayWithdrawBindAliPayClass,
		meta = UniPageMeta(isQuit = false),
		style = _uM("navigationBarTitleText" to "")
	))
}
fun defineAppConfig() {
	// Uses a leading slash, unlike the route path "pages/index/index" that it names.
	__uniConfig.entryPagePath = "/pages/index/index"
	// navigationStyle custom is set globally, which is why most routes above also set custom and
	// the app ships its own nav bar component.
	__uniConfig.globalStyle = _uM("navigationBarTextStyle" to "black", "navigationBarTitleText" to "", "navigationStyle" to "custom", "navigationBarBackgroundColor" to "#409EFF", "backgroundColor" to "#F8FAFF")
	// Returns a new map on each call, with the same values as __uniTabBar.
	__uniConfig.getTabBarConfig = fun(): Map<String, Any>? {
		return _uM("color" to "#999999", "selectedColor" to "#409EFF", "backgroundColor" to "#FFFFFF", "list" to _uA(_uM<String, Any?>("iconPath" to "/static/tabBar/home.png", "selectedIconPath" to "/static/tabBar/home-ed.png", "pagePath" to "pages/index/index", "text" to "首页"), _uM<String, Any?>("iconPath" to "/static/tabBar/share.png", "selectedIconPath" to "/static/tabBar/share-ed.png", "pagePath" to "pages/share/share", "text" to "推广"), _uM<String, Any?>("iconPath" to "/static/tabBar/user.png", "selectedIconPath" to "/static/tabBar/user-ed.png", "pagePath" to "pages/user/user", "text" to "我的")))
	}
	// Evaluated once here, so tabBar holds the map built at startup; later calls to
	// getTabBarConfig build separate maps.
	__uniConfig.tabBar = __uniConfig.getTabBarConfig()
	__uniConfig.conditionUrl = ""
	__uniConfig.uniIdRouter = _uM()
	// Set only after every other config field has been assigned.
	__uniConfig.ready = true
}
fun getApp(): GenUniApp {
	// The cast expects the running app object to be the GenUniApp instance that main passes to
	// mount.
	return getUniApp() as GenUniApp
}
