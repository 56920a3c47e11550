// Stand-in for the app runtime: the value types the app is written against (arrays, JSON objects,
// maps, the base of data classes, errors).
package io.dcloud.uts

/** Marks a field as non-null for JSON mapping; only a marker here. */
annotation class JsonNotNull

/** Base class of the app's data classes. */
open class UTSObject

/** A thrown error whose message is never null. */
open class UTSError(override val message: String) : Exception(message)

/** A JS-like array. */
open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    val length: Number
        get() = size

    /** arr[i] with a Number index; an index outside the array gives null, as JS gives undefined. */
    @Suppress("UNCHECKED_CAST")
    operator fun get(index: Number): E {
        val i = index.toInt()
        return (if (i >= 0 && i < size) super.get(i) else null) as E
    }

    /** arr[i] = v with a Number index; writing past the end grows the array with nulls. */
    @Suppress("UNCHECKED_CAST")
    operator fun set(index: Number, value: E): E {
        val i = index.toInt()
        while (size <= i) add(null as E)
        return super.set(i, value)
    }

    fun push(vararg items: E): Number {
        addAll(items)
        return size
    }

    fun includes(item: E): Boolean = contains(item)

    fun concat(vararg arrays: List<E>): UTSArray<E> {
        val out = UTSArray<E>(this)
        for (a in arrays) out.addAll(a)
        return out
    }

    /** Removes deleteCount items from start (negative start counts from the end), inserts items there, returns the removed. */
    fun splice(start: Number, deleteCount: Number, vararg items: E): UTSArray<E> {
        var s = start.toInt()
        if (s < 0) s = maxOf(size + s, 0)
        if (s > size) s = size
        val n = deleteCount.toInt().coerceIn(0, size - s)
        val part = subList(s, s + n)
        val removed = UTSArray<E>(part)
        part.clear()
        addAll(s, items.asList())
        return removed
    }

    companion object {
        fun isArray(value: Any?): Boolean = value is List<*>
    }
}

fun <E> utsArrayOf(vararg items: E): UTSArray<E> = UTSArray(items.asList())

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray(items.asList())

/** A JS-like plain object: an ordered map from keys to values (obj["k"], get, set). */
open class UTSJSONObject : LinkedHashMap<String, Any?>()

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for (p in pairs) o[p.first] = p.second
    return o
}

/** A JS-like Map: ordered, get/set/size. */
open class Map<K, V> : LinkedHashMap<K, V>()

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val m = Map<K, V>()
    for (p in pairs) m[p.first] = p.second
    return m
}
