// Stand-in for the app runtime: where the console host meets the app and the business-server
// replacement (the app's main, and the start command).
package io.dcloud.uniapp.runtime

import backend.Backend
import io.dcloud.uts.EventLoop
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/** How the host starts the app: the app's main. */
val startApp: (UniNativeApp) -> Unit = { uni.UNI9306966.main(it) }

/**
 * Starts the backend replacement on a free port, points baseURL at it and runs commands from standard input until quit.
 * Standard input is read on a thread of its own; while no line is there, the event loop runs timers and tasks as they fall due.
 */
fun startConsole(args: Array<String>) {
    val backend = Backend(0)
    uni.UNI9306966.baseURL = "http://127.0.0.1:${backend.port}/prod-api"
    val host = ConsoleHost()
    host.start()
    val lines = LinkedBlockingQueue<String>()
    thread(isDaemon = true) {
        System.`in`.bufferedReader().forEachLine(lines::put)
        lines.put("quit")
    }
    while (true) {
        val line = lines.poll()?.trim()
        if (line == null) {
            EventLoop.runFor(50)
            continue
        }
        if (line == "quit") break
        if (line.isEmpty()) continue
        try {
            host.run(line)
        } catch (e: Throwable) {
            println("[error] ${e.message ?: e}")
        }
        if (host.exited) break
    }
    backend.stop()
}
