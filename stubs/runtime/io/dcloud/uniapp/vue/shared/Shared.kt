// Stand-in for the app runtime: the shared template helpers (display text, class and style
// normalising, JS truthiness).
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON
import io.dcloud.uts.numberToString

/** The text a template shows for a value: "" for null, numbers as JS writes them. */
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Number -> numberToString(value)
    is Map<*, *>, is Iterable<*> -> JSON.stringify(value)
    else -> value.toString()
}

/** A class binding as one string: arrays joined, map keys kept when their value is true. */
fun _nC(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Iterable<*> -> value.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is Map<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

/** A style binding, passed through. */
fun _nS(value: Any?): Any = value ?: ""

/** JS truthiness. */
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble() != 0.0 && !value.toDouble().isNaN()
    is String -> value.isNotEmpty()
    else -> true
}
