// Stand-in for the app runtime: the device side of the apis (storage in memory, toast, loading and
// modal printed by the console host, fixed phone metrics, privacy, push and authorize settings).
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.runtime.HostSettings
import io.dcloud.uniapp.runtime.hostPrint
import io.dcloud.uts.EventLoop
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingOptions
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingSuccessResult
import uts.sdk.modules.DCloudUniPrivacy.PrivacyChangeResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import java.util.UUID

/** What lives on the phone: storage, the privacy answer, the push id, and the open modal. */
object DeviceState {
    val storage = LinkedHashMap<String, Any>()
    var privacyAuthorized = false
    var pushClientId: String? = null
    var modal: ShowModalOptions? = null
    // Privacy listeners belong to the running app and go with it on a relaunch.
    val privacyListeners = LinkedHashMap<Int, (PrivacyChangeResult) -> Unit>()
    var nextListenerId = 1

    fun reset() {
        storage.clear()
        privacyAuthorized = false
        pushClientId = null
        modal = null
        privacyListeners.clear()
        HostSettings.notificationPermission = "granted"
    }

    /** The privacy agreement button was tapped: authorized from now on, listeners told. */
    fun agreePrivacy() {
        privacyAuthorized = true
        for (l in privacyListeners.values.toList()) l(PrivacyChangeResult(needAuthorization = false))
    }
}

fun getStorageSync(key: String): Any? = DeviceState.storage[key]

fun setStorageSync(key: String, data: Any) {
    DeviceState.storage[key] = data
}

fun removeStorageSync(key: String) {
    DeviceState.storage.remove(key)
}

fun clearStorageSync() {
    DeviceState.storage.clear()
}

fun showToast(options: ShowToastOptions) {
    hostPrint("[toast] ${options.title}")
}

fun showLoading(options: ShowLoadingOptions) {
    hostPrint("[loading] ${options.title}")
}

fun hideLoading(options: Any? = null) {}

/** Printed; answered by the host's ok / cancel. */
fun showModal(options: ShowModalOptions) {
    DeviceState.modal = options
    hostPrint("[modal] ${options.title ?: ""}: ${options.content ?: ""}")
}

/** The host's answer to the open modal. */
fun answerModal(confirm: Boolean): Boolean {
    val m = DeviceState.modal ?: return false
    DeviceState.modal = null
    EventLoop.post { m.success?.invoke(ShowModalSuccess(confirm = confirm, cancel = !confirm)) }
    return true
}

class GetSystemInfoResult(val statusBarHeight: Number, val screenWidth: Number, val windowHeight: Number)

fun getSystemInfoSync(): GetSystemInfoResult = GetSystemInfoResult(statusBarHeight = 44, screenWidth = 375, windowHeight = 812)

class GetWindowInfoResult(val pixelRatio: Number)

fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult(pixelRatio = 2)

fun getPrivacySetting(options: GetPrivacySettingOptions) {
    val need = !DeviceState.privacyAuthorized
    EventLoop.post { options.success?.invoke(GetPrivacySettingSuccessResult(needAuthorization = need)) }
}

fun onPrivacyAuthorizationChange(callback: (PrivacyChangeResult) -> Unit): Number {
    val id = DeviceState.nextListenerId++
    DeviceState.privacyListeners[id] = callback
    return id
}

fun offPrivacyAuthorizationChange(id: Number) {
    DeviceState.privacyListeners.remove(id.toInt())
}

/** The id is made once per install and kept. */
fun getPushClientId(options: GetPushClientIdOptions) {
    val cid = DeviceState.pushClientId ?: ("cid-" + UUID.randomUUID().toString().replace("-", "")).also { DeviceState.pushClientId = it }
    EventLoop.post { options.success?.invoke(GetPushClientIdSuccess(cid = cid)) }
}

class AppAuthorizeSetting(val notificationAuthorized: String)

fun getAppAuthorizeSetting(): AppAuthorizeSetting =
    AppAuthorizeSetting(if (HostSettings.notificationPermission == "denied") "denied" else "authorized")
