// Stand-in for the app runtime: JS-like Number arithmetic, comparison and formatting, parseFloat,
// parseInt, isNaN, Math and Date.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode

private fun Number.isInt(): Boolean = this is Int || this is Short || this is Byte

// Integral operands keep an Int result when it fits; anything else is computed as Double.
private inline fun op(a: Number, b: Number, i: (Long, Long) -> Long, d: (Double, Double) -> Double): Number {
    if (a.isInt() && b.isInt()) {
        val r = i(a.toLong(), b.toLong())
        return if (r >= Int.MIN_VALUE && r <= Int.MAX_VALUE) r.toInt() else r.toDouble()
    }
    return d(a.toDouble(), b.toDouble())
}

operator fun Number.plus(other: Number): Number = op(this, other, { a, b -> a + b }, { a, b -> a + b })
operator fun Number.minus(other: Number): Number = op(this, other, { a, b -> a - b }, { a, b -> a - b })
operator fun Number.times(other: Number): Number = op(this, other, { a, b -> a * b }, { a, b -> a * b })

operator fun Number.div(other: Number): Number {
    if (this.isInt() && other.isInt() && other.toInt() != 0 && this.toInt() % other.toInt() == 0) return op(this, other, { a, b -> a / b }, { a, b -> a / b })
    return this.toDouble() / other.toDouble()
}

operator fun Number.rem(other: Number): Number {
    if (this.isInt() && other.isInt() && other.toInt() != 0) return this.toInt() % other.toInt()
    return this.toDouble() % other.toDouble()
}

operator fun Number.plus(other: String): String = numberToString(this) + other

operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1

operator fun Number.compareTo(other: Number): Int {
    if (this.isInt() && other.isInt()) return this.toInt().compareTo(other.toInt())
    val x = this.toDouble()
    val y = other.toDouble()
    // -0 equals 0 as in JS; NaN, which JS never orders, sorts above everything.
    return if (x < y) -1 else if (x > y) 1 else if (x == y) 0 else x.compareTo(y)
}

// Bitwise operators work on 32-bit integers, as in JS.
infix fun Number.and(other: Number): Number = this.toInt() and other.toInt()
infix fun Number.or(other: Number): Number = this.toInt() or other.toInt()
infix fun Number.xor(other: Number): Number = this.toInt() xor other.toInt()
infix fun Number.shl(other: Number): Number = this.toInt() shl (other.toInt() and 31)
infix fun Number.shr(other: Number): Number = this.toInt() shr (other.toInt() and 31)

/** == between values as JS compares them: numbers by value, anything else by equals. */
fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        if (a.isInt() && b.isInt()) return a.toInt() == b.toInt()
        return a.toDouble() == b.toDouble()
    }
    return a == b
}

/** The text JS gives for a number: no ".0" on whole numbers, no exponent below 1e21. */
internal fun numberToString(n: Number): String {
    if (n.isInt() || n is Long) return n.toLong().toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val abs = kotlin.math.abs(d)
    if (abs >= 1e21 || abs < 1e-6) return d.toString().replace("E", "e").replace(Regex("e(\\d)"), "e+$1").replace(".0e", "e")
    return BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
}

/** String(value), with a number written in the given radix. */
fun Any?.toString(radix: Number): String {
    if (this !is Number) return "$this"
    val r = radix.toInt()
    val d = this.toDouble()
    if (r != 10 && d == kotlin.math.floor(d) && !d.isInfinite()) return java.lang.Long.toString(d.toLong(), r)
    return numberToString(this)
}

fun toString_number_nullable(value: Any?, radix: Number): String = value.toString(radix)

@JvmName("toString_number_nullable_ext")
fun Any?.toString_number_nullable(radix: Number): String = toString_number_nullable(this, radix)

/** Fixed-point text rounded half away from zero on the exact binary value, as JS toFixed. */
fun Number.toFixed(digits: Number): String {
    val d = this.toDouble()
    if (d.isNaN() || d.isInfinite() || kotlin.math.abs(d) >= 1e21) return numberToString(d)
    val s = BigDecimal(kotlin.math.abs(d)).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
    return if (d < 0) "-$s" else s
}

private fun normalize(d: Double): Number =
    if (d == kotlin.math.floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1 / d < 0)) d.toInt() else d

private val floatPrefix = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)")

/** The leading decimal number of the text ("12.3abc" gives 12.3), NaN when there is none. */
fun parseFloat(string: String): Number {
    val m = floatPrefix.find(string.trimStart()) ?: return Double.NaN
    val t = m.value
    if (t.endsWith("Infinity")) return if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY
    return normalize(t.toDouble())
}

/** The leading decimal integer of the text ("42px" gives 42), NaN when there is none. */
fun parseInt(string: String): Number {
    val m = Regex("^[+-]?\\d+").find(string.trim()) ?: return Double.NaN
    return normalize(m.value.toDouble())
}

fun isNaN(value: Number): Boolean = value.toDouble().isNaN()

object Math {
    fun floor(x: Number): Number = normalize(kotlin.math.floor(x.toDouble()))
    fun round(x: Number): Number = normalize(kotlin.math.floor(x.toDouble() + 0.5))
    fun abs(x: Number): Number = if (x.isInt()) kotlin.math.abs(x.toLong()).let { if (it <= Int.MAX_VALUE) it.toInt() else it.toDouble() } else kotlin.math.abs(x.toDouble())
    fun min(vararg values: Number): Number {
        var best: Number = Double.POSITIVE_INFINITY
        for (v in values) {
            if (isNaN(v)) return Double.NaN
            if (v < best) best = v
        }
        return best
    }
}

object Date {
    /** Milliseconds since the epoch. */
    fun now(): Number = System.currentTimeMillis().toDouble()
}
