// Stand-in for the app runtime: the JS-like string helpers the app calls, and
// encodeURIComponent/decodeURIComponent.
package io.dcloud.uts

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/** The character at index as a string, "" outside the string. */
fun String.charAt(index: Number): String {
    val i = index.toInt()
    return if (i >= 0 && i < length) this[i].toString() else ""
}

/** The UTF-16 code unit at index, null outside the string. */
fun String.charCodeAt(index: Number): Number? {
    val i = index.toInt()
    return if (i >= 0 && i < length) this[i].code else null
}

/** JS substring: indexes are clamped to the string and swapped when start > end. */
fun String.substring(start: Number, end: Number? = null): String {
    fun clamp(n: Number): Int {
        val d = n.toDouble()
        return if (d.isNaN() || d < 0) 0 else if (d > length) length else d.toInt()
    }
    val s = clamp(start)
    val e = if (end == null) length else clamp(end)
    return if (s <= e) subSequence(s, e).toString() else subSequence(e, s).toString()
}

fun String.toLowerCase(): String = this.lowercase()

private const val URI_UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.!~*'()"

/** Percent-encodes the UTF-8 bytes of every character except A-Z a-z 0-9 - _ . ! ~ * ' ( ). */
fun encodeURIComponent(str: String): String? {
    val sb = StringBuilder()
    for (b in str.toByteArray(Charsets.UTF_8)) {
        val c = (b.toInt() and 0xff).toChar()
        if (c.code < 128 && URI_UNRESERVED.indexOf(c) >= 0) sb.append(c)
        else sb.append('%').append(String.format("%02X", b.toInt() and 0xff))
    }
    return sb.toString()
}

/** Decodes %XX sequences as UTF-8; a malformed sequence throws a UTSError (JS throws URIError). */
fun decodeURIComponent(str: String): String? {
    val sb = StringBuilder()
    var i = 0
    while (i < str.length) {
        if (str[i] != '%') {
            sb.append(str[i])
            i++
            continue
        }
        val bytes = java.io.ByteArrayOutputStream()
        while (i < str.length && str[i] == '%') {
            if (i + 3 > str.length) throw UTSError("URI malformed")
            val v = str.substring(i + 1, i + 3).toIntOrNull(16) ?: throw UTSError("URI malformed")
            bytes.write(v)
            i += 3
        }
        try {
            val decoder = Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
            sb.append(decoder.decode(ByteBuffer.wrap(bytes.toByteArray())))
        } catch (e: CharacterCodingException) {
            throw UTSError("URI malformed")
        }
    }
    return sb.toString()
}
