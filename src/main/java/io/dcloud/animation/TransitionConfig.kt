/*
 * Turns CSS-like transition settings into Android property animation holders. TransitionConfig
 * carries timing and easing, and PropertyAnimation.configure parses an origin string into a pivot,
 * merges transform targets from TransformParser, fills resting values for untouched properties,
 * and builds one PropertyValuesHolder per target, plus alpha when opacity is set. Length strings
 * accept %, rpx, px or a bare number, and position keywords map to percentages of width or height.
 */
package io.dcloud.animation

import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.util.Pair
import android.util.Property
import android.view.View
import androidx.collection.ArrayMap
import io.dcloud.uniapp.util.UniUtil
import java.util.Collections
import java.util.LinkedList

class TransitionConfig {
    /**
     * 动画时长
     */
    var duration: Long = 0

    /**
     * 开始前延迟时间
     */
    var delay: Long = 0

    /**
     * 动画过度类型
     */
    var easing: String? = null

    var animation: PropertyAnimation? = null

    companion object

    /**
     * values and holders only ever grow, so a second configure call on the same instance appends a
     * second set of holders.
     */
    class PropertyAnimation {
        // 变形基准点
        var pivot: Pair<Float, Float>? = null

        // 属性目标值
        private val values = mutableMapOf<Property<View, Float>, Float>()
        val holders: MutableList<PropertyValuesHolder> = LinkedList()

        companion object {
            val backgroundColorKey: String = "backgroundColor"
            private const val widthKey: String = "width"
            private const val heightKey: String = "height"

            // translate and scale fan out to both axes, while rotate means Z rotation only.
            var propertyGroups: Map<String, List<Property<View, Float>>> = Collections.unmodifiableMap(
                ArrayMap<String, List<Property<View, Float>>>().apply {
                    put("translate", listOf(View.TRANSLATION_X, View.TRANSLATION_Y))
                    put("translateX", listOf(View.TRANSLATION_X))
                    put("translateY", listOf(View.TRANSLATION_Y))
                    put("rotate", listOf(View.ROTATION))
                    put("rotateX", listOf(View.ROTATION_X))
                    put("rotateY", listOf(View.ROTATION_Y))
                    put("scale", listOf(View.SCALE_X, View.SCALE_Y))
                    put("scaleX", listOf(View.SCALE_X))
                    put("scaleY", listOf(View.SCALE_Y))
                }
            )

            // Resting value per transform property, kept in one mutable map shared by every
            // instance, so a change here alters the defaults everywhere.
            val defaultValues: MutableMap<Property<View, Float>, Float> = ArrayMap<Property<View, Float>, Float>().apply {
                put(View.TRANSLATION_X, 0f)
                put(View.TRANSLATION_Y, 0f)
                put(View.SCALE_X, 1f)
                put(View.SCALE_Y, 1f)
                put(View.ROTATION, 0f)
                put(View.ROTATION_X, 0f)
                put(View.ROTATION_Y, 0f)
            }

            // values[0] is read against width and values[1] against height; a list shorter than
            // two throws IndexOutOfBoundsException.
            fun toPair(values: List<String>, width: Int, height: Int): Pair<Float, Float> = Pair(
                parseHorizontal(values[0], width),
                parseVertical(values[1], height)
            )

            // rpx is tested before px because "10rpx" also contains "px" and would otherwise be
            // cut to "10r". Only percentages use base, so "25%" of 400 gives 100; rpx, px and bare
            // numbers all go through UniUtil.value2px, and bare numbers take the same path as px.
            fun parseLength(value: String, base: Int): Float {
                var index = value.lastIndexOf('%')
                if (index != -1) {
                    return parsePercent(value.substring(0, index), base, 1f)
                }
                index = value.lastIndexOf("rpx")
                if (index != -1) {
                    return UniUtil.value2px(value)!!
                }
                index = value.lastIndexOf("px")
                if (index != -1) {
                    return UniUtil.value2px(UniUtil.fastGetFloat(value.substring(0, index), 1f)!!)!!
                }
                return UniUtil.value2px(UniUtil.fastGetFloat(value, 1f)!!)!!
            }

            // Null or blank input gives null, one token is paired with "center" vertically, and
            // tokens past the second are ignored. For example, "left" on a 300x200 view gives (0,
            // 100).
            private fun parsePivot(value: String?, width: Int, height: Int): Pair<Float, Float>? {
                if (value != null) {
                    val cleaned = value.trim()
                    val parts = cleaned.split("\\s+".toRegex())
                    if (parts.size >= 2) {
                        return this.toPair(listOf(parts[0], parts[1]), width, height)
                    } else if (parts.size == 1) {
                        if (parts[0].isNotEmpty()) {
                            return this.toPair(listOf(parts[0], "center"), width, height)
                        }
                    }
                }
                return null
            }

            // "50" with base 200 gives 200 * (50 / 100) = 100.
            fun parsePercent(value: String, base: Int, defaultValue: Float): Float {
                return base * (UniUtil.fastGetFloat(value, defaultValue)!! / 100)
            }

            fun parseVertical(value: String, base: Int): Float = parseLength(when (value) {
                "top" -> "0%"
                "center" -> "50%"
                "bottom" -> "100%"
                else -> value
            }, base)

            fun parseHorizontal(value: String, base: Int): Float {
                return parseLength(when (value) {
                    "left" -> "0%"
                    "center" -> "50%"
                    "right" -> "100%"
                    else -> value
                }, base)
            }
        }

        /**
         * Holders follow the map's insertion order, with transform targets before filled defaults.
         * Each holder holds only an end value, so the animator starts from the view's current
         * value.
         */
        fun buildHolders() {
            for (value in values) {
                holders.add(PropertyValuesHolder.ofFloat(value.key, value.value))
            }
            val opacity = this.opacity
            // Alpha is only animated when opacity is a non-empty string; one that is not a number
            // animates to fully opaque.
            if (!TextUtils.isEmpty(opacity)) {
                holders.add(PropertyValuesHolder.ofFloat(View.ALPHA, UniUtil.fastGetFloat(opacity!!, 1f)!!))
            }
        }

        /**
         * With an empty transform, every property in defaultValues is animated back to its resting
         * value, because a default is added only where no key exists.
         */
        private fun fillDefaults() {
            for (property in defaultValues) {
                if (!values.containsKey(property.key)) {
                    values.put(property.key, property.value)
                }
            }
        }

        var threshold: Float = Int.MAX_VALUE.toFloat()
        var size: String? = null
        var origin: String? = null
        var transform: String? = null
        /**
         * buildHolders reads this field, so it must be set before configure for alpha to be
         * animated.
         */
        var opacity: String? = null

        /**
         * buildHolders runs after fillDefaults so filled properties get holders too. width and
         * height are the bases for percentages and keywords and are also passed to
         * TransformParser.
         */
        fun configure(origin: String, transform: String, width: Int, height: Int) {
            this.pivot = parsePivot(origin, width, height)
            this.values.putAll(TransformParser.parse(transform, width, height))
            this.fillDefaults()
            this.buildHolders()
        }
    }
}
