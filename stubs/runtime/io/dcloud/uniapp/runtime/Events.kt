// Stand-in for the app runtime: the native app handle main gets, and the events the console host
// passes to handlers.
package io.dcloud.uniapp.runtime

/** The host's app handle. */
class UniNativeApp

open class UniEvent(val type: String)

class UniInputEventDetail(val value: String)

open class UniInputEvent(type: String, val detail: UniInputEventDetail) : UniEvent(type)

class UniSwiperChangeEventDetail(val current: Number)

open class UniSwiperChangeEvent(val detail: UniSwiperChangeEventDetail) : UniEvent("change")

class UniImageErrorEventDetail(val errMsg: String)

open class UniImageErrorEvent(val detail: UniImageErrorEventDetail) : UniEvent("error")

class UniSwitchChangeEventDetail(val value: Boolean)

open class UniSwitchChangeEvent(val detail: UniSwitchChangeEventDetail) : UniEvent("change")
