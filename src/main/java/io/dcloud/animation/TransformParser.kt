package io.dcloud.animation

import android.util.Property
import android.view.View
import io.dcloud.animation.TransitionConfig.PropertyAnimation
import io.dcloud.uniapp.util.UniUtil

/**
 * Reads a CSS transform list such as "translate(10px, 50%) rotate(45deg) scale(1.5)" into the
 * target value of each view property it names.
 */
object TransformParser {
    private val function = Regex("(\\w+)\\s*\\(([^)]*)\\)")

    // Lengths are resolved against width (x) or height (y), rotations are in degrees, and one
    // scale value sets both axes. Unknown functions are skipped; an empty transform gives an empty map.
    fun parse(transform: String, width: Int, height: Int): Map<Property<View, Float>, Float> {
        val result = LinkedHashMap<Property<View, Float>, Float>()
        for (match in function.findAll(transform)) {
            val properties = PropertyAnimation.propertyGroups[match.groupValues[1]] ?: continue
            val args = match.groupValues[2].split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (args.isEmpty()) continue
            properties.forEachIndexed { i, property ->
                val arg = args.getOrNull(i)
                result[property] = when (property) {
                    View.TRANSLATION_X -> PropertyAnimation.parseHorizontal(arg ?: "0", width)
                    View.TRANSLATION_Y -> PropertyAnimation.parseVertical(arg ?: "0", height)
                    View.SCALE_X, View.SCALE_Y -> UniUtil.fastGetFloat(arg ?: args[0], 1f)!!
                    else -> UniUtil.fastGetFloat(args[0].removeSuffix("deg"), 0f)!!
                }
            }
        }
        return result
    }
}
