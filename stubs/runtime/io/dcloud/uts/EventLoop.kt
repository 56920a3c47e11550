// Stand-in for the app runtime: the one event loop all app code runs on, and its timers
// (setTimeout, setInterval, clearInterval).
package io.dcloud.uts

import java.util.PriorityQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tasks run on the thread that calls runUntilIdle or runFor. post may be called from any thread;
 * timers fall due in real time.
 */
object EventLoop {
    private class Timer(val id: Int, var due: Long, val delay: Long, val repeat: Boolean, val task: () -> Unit)

    private val queue = LinkedBlockingQueue<() -> Unit>()
    private val timers = PriorityQueue<Timer>(compareBy<Timer>({ it.due }, { it.id }))
    private var nextId = 1
    private val external = AtomicInteger(0)

    fun post(task: () -> Unit) {
        queue.put(task)
    }

    fun schedule(delayMs: Long, repeat: Boolean, task: () -> Unit): Number = synchronized(timers) {
        val delay = maxOf(delayMs, 0L)
        val t = Timer(nextId++, System.currentTimeMillis() + delay, delay, repeat, task)
        timers.add(t)
        t.id
    }

    fun cancel(id: Number) {
        synchronized(timers) { timers.removeIf { it.id == id.toInt() } }
    }

    fun beginExternal() {
        external.incrementAndGet()
    }

    fun endExternal() {
        external.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    /** Runs queued tasks and due timers until the queue is empty and no external work is in flight. */
    fun runUntilIdle() {
        while (true) {
            if (step()) continue
            if (external.get() > 0) {
                waitForTask(50)
                continue
            }
            return
        }
    }

    /** Runs tasks and timers as they fall due for ms milliseconds of real time, then runUntilIdle. */
    fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            if (step()) continue
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            waitForTask(left)
        }
        runUntilIdle()
    }

    /** Drops queued tasks and timers. */
    fun reset() {
        queue.clear()
        synchronized(timers) { timers.clear() }
    }

    // Runs one queued task, or else one due timer; false when there was nothing to run.
    private fun step(): Boolean {
        val task = queue.poll()
        if (task != null) {
            run(task)
            return true
        }
        val timer = synchronized(timers) {
            val t = timers.peek()
            if (t != null && t.due <= System.currentTimeMillis()) {
                timers.poll()
                if (t.repeat) {
                    t.due += maxOf(t.delay, 1L)
                    if (t.due < System.currentTimeMillis()) t.due = System.currentTimeMillis() + maxOf(t.delay, 1L)
                    timers.add(t)
                }
                t
            } else null
        }
        if (timer != null) {
            run(timer.task)
            return true
        }
        return false
    }

    // Waits up to maxMs (less if a timer falls due sooner) for a posted task and runs it.
    private fun waitForTask(maxMs: Long) {
        val nextDue = synchronized(timers) { timers.peek()?.due }
        var wait = maxMs
        if (nextDue != null) wait = minOf(wait, nextDue - System.currentTimeMillis())
        if (wait <= 0) return
        val task = queue.poll(wait, TimeUnit.MILLISECONDS)
        if (task != null) run(task)
    }

    private fun run(task: () -> Unit) {
        try {
            task()
        } catch (e: Throwable) {
            console.error("Uncaught", e)
            e.printStackTrace()
        }
    }
}

fun setTimeout(callback: () -> Unit, timeout: Number? = null): Number =
    EventLoop.schedule((timeout ?: 0).toLong(), false, callback)

fun setInterval(callback: () -> Unit, timeout: Number? = null): Number =
    EventLoop.schedule((timeout ?: 0).toLong(), true, callback)

fun clearInterval(id: Number?) {
    if (id != null) EventLoop.cancel(id)
}
