// Stand-in for the app runtime: unit conversion with the fixed phone metrics of the host
// (screen width 375, pixel ratio 2).
package io.dcloud.uniapp.util

object UniUtil {
    private const val SCREEN_WIDTH = 375f
    private const val PIXEL_RATIO = 2f

    // "10rpx" is 10 * 375 / 750 screen units, "10px" or "10" is 10 units; units times the pixel
    // ratio give device pixels. Null for a text that is no number.
    fun value2px(value: String): Float? {
        val text = value.trim()
        if (text.endsWith("rpx")) {
            val number = text.removeSuffix("rpx").trim().toFloatOrNull() ?: return null
            return number * SCREEN_WIDTH / 750f * PIXEL_RATIO
        }
        return text.removeSuffix("px").trim().toFloatOrNull()?.let { value2px(it) }
    }

    fun value2px(value: Float): Float? = value * PIXEL_RATIO

    fun fastGetFloat(value: String, defaultValue: Float): Float? = value.trim().toFloatOrNull() ?: defaultValue
}
