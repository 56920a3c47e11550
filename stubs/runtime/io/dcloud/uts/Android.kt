// Stand-in for the app runtime: the host's Android bridge (activity, system permissions, typeof),
// answering permissions from the device stand-in settings.
package io.dcloud.uts

import io.dcloud.uniapp.runtime.HostSettings

object UTSAndroid {
    private val activity = Any()

    /** The host's activity object. */
    fun getUniActivity(): Any? = activity

    /** JS typeof of a value. */
    fun `typeof`(value: Any?): String = when (value) {
        null -> "object"
        is String -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }

    fun checkSystemPermissionGranted(context: Any, permissions: UTSArray<String>): Boolean =
        HostSettings.notificationPermission != "denied"

    /** Answers on the event loop: success(true, permissions) when granted, else fail(false, permissions). */
    fun requestSystemPermission(context: Any, permissions: UTSArray<String>, success: (Boolean, UTSArray<String>) -> Unit, fail: (Boolean, UTSArray<String>) -> Unit) {
        val granted = checkSystemPermissionGranted(context, permissions)
        EventLoop.post { if (granted) success(true, permissions) else fail(false, permissions) }
    }
}
