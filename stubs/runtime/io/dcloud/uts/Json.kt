// Stand-in for the app runtime: JSON (on gson) and console (printed to standard output).
package io.dcloud.uts

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Writes JSON by walking maps, iterables and primitives itself, using gson only to quote strings
 * and keys and to write other objects. Parsing goes through gson's tree. Both console methods
 * print their arguments joined by spaces, showing maps and lists as JSON.
 */
object JSON {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** JSON text of a value: maps as objects, lists as arrays, numbers as JS writes them. */
    fun stringify(value: Any?): String {
        val sb = StringBuilder()
        write(sb, value)
        return sb.toString()
    }

    private fun write(sb: StringBuilder, v: Any?) {
        when (v) {
            null -> sb.append("null")
            is String -> sb.append(gson.toJson(v))
            is Number -> {
                val d = v.toDouble()
                sb.append(if (d.isNaN() || d.isInfinite()) "null" else numberToString(v))
            }
            is Boolean -> sb.append(v.toString())
            is kotlin.collections.Map<*, *> -> {
                sb.append('{')
                var first = true
                for ((k, x) in v) {
                    if (!first) sb.append(',')
                    first = false
                    sb.append(gson.toJson(k.toString())).append(':')
                    write(sb, x)
                }
                sb.append('}')
            }
            is Iterable<*> -> {
                sb.append('[')
                var first = true
                for (x in v) {
                    if (!first) sb.append(',')
                    first = false
                    write(sb, x)
                }
                sb.append(']')
            }
            else -> sb.append(gson.toJson(v))
        }
    }

    /** Parses JSON text: objects become UTSJSONObject, arrays UTSArray, numbers Int when whole else Double. */
    fun parse(text: String): Any? = convert(JsonParser.parseString(text))

    private fun convert(e: JsonElement): Any? {
        if (e.isJsonNull) return null
        if (e.isJsonObject) {
            val o = UTSJSONObject()
            for ((k, v) in e.asJsonObject.entrySet()) o[k] = convert(v)
            return o
        }
        if (e.isJsonArray) {
            val a = UTSArray<Any?>()
            for (x in e.asJsonArray) a.add(convert(x))
            return a
        }
        val p = e.asJsonPrimitive
        if (p.isBoolean) return p.asBoolean
        if (p.isString) return p.asString
        val d = p.asDouble
        return if (d == kotlin.math.floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE) d.toInt() else d
    }
}

object console {
    fun log(vararg args: Any?) = print(args)
    fun error(vararg args: Any?) = print(args)

    private fun print(args: Array<out Any?>) {
        println(args.joinToString(" ") { show(it) })
    }

    private fun show(v: Any?): String = when (v) {
        null -> "null"
        is String -> v
        is Number -> numberToString(v)
        is kotlin.collections.Map<*, *>, is Iterable<*> -> try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }
        else -> v.toString()
    }
}
