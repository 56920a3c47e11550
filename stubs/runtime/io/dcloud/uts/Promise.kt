// Stand-in for the app runtime: JS-like promises on the event loop, async blocks
// (wrapUTSPromise) and await.
package io.dcloud.uts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Settles once; reactions run as posted loop tasks in the order they were added. Resolving with
 * another UTSPromise adopts its outcome. A rejection nobody handles is printed, not thrown.
 */
@Suppress("UNCHECKED_CAST")
open class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var value: Any? = null
    private var resolved = false
    private var handled = false
    private val reactions = ArrayList<Pair<(Any?) -> Unit, (Any?) -> Unit>>()

    init {
        try {
            executor({ resolveWith(it) }, { rejectWith(it) })
        } catch (e: Throwable) {
            rejectWith(e)
        }
    }

    private fun resolveWith(v: Any?) {
        if (resolved) return
        resolved = true
        if (v is UTSPromise<*>) v.subscribe({ settle(1, it) }, { settle(2, it) })
        else settle(1, v)
    }

    private fun rejectWith(e: Any?) {
        if (resolved) return
        resolved = true
        settle(2, e)
    }

    private fun settle(s: Int, v: Any?) {
        state = s
        value = v
        for (r in reactions) EventLoop.post { if (s == 1) r.first(v) else r.second(v) }
        reactions.clear()
        if (s == 2) EventLoop.post { if (!handled) console.error("Uncaught (in promise)", v) }
    }

    private fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        handled = true
        val v = value
        when (state) {
            0 -> reactions.add(onFulfilled to onRejected)
            1 -> EventLoop.post { onFulfilled(v) }
            else -> EventLoop.post { onRejected(v) }
        }
    }

    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = UTSPromise { resolve, reject ->
        subscribe({
            try {
                resolve(onFulfilled(it as T))
            } catch (e: Throwable) {
                reject(e)
            }
        }, reject)
    }

    fun `catch`(onRejected: () -> Any?): UTSPromise<Any?> = UTSPromise { resolve, reject ->
        subscribe(resolve) {
            try {
                resolve(onRejected())
            } catch (e: Throwable) {
                reject(e)
            }
        }
    }

    /** Suspends until settled; a rejection throws (a Throwable as is, anything else as a UTSError). */
    suspend fun await(): T = suspendCoroutine { cont ->
        subscribe({ cont.resume(it as T) }, { cont.resumeWithException(if (it is Throwable) it else UTSError(it.toString())) })
    }
}

suspend fun <T> await(promise: UTSPromise<T>): T = promise.await()

private object LoopDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = EventLoop.post { block.run() }
}

/**
 * Runs the block as a coroutine on the event loop, starting at once; the promise settles with its
 * result (a returned UTSPromise is adopted) or rejects with what it throws. T comes from the
 * expected type, R from the block.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> wrapUTSPromise(block: suspend () -> R): UTSPromise<T> = UTSPromise { resolve, reject ->
    CoroutineScope(LoopDispatcher).launch(start = CoroutineStart.UNDISPATCHED) {
        val result = try {
            block()
        } catch (e: Throwable) {
            reject(e)
            return@launch
        }
        (resolve as (Any?) -> Unit)(result)
    }
}
