// Stand-in for the app runtime: request by real HTTP (java.net.http) on a background thread, the
// reply handed back to the event loop. GET data goes in the query string, other methods send it as
// a JSON body; a JSON reply is parsed into UTSJSONObject / UTSArray, any other body is a String.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberToString
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

open class RequestSuccess<T>(open var data: T?, open var statusCode: Number, open var header: Any)

open class RequestFail(errMsg: String) : UniError(errMsg)

open class RequestOptions<T>(
    open var url: String,
    open var data: Any? = null,
    open var header: UTSJSONObject? = null,
    open var method: String? = "GET",
    open var timeout: Number? = 60000,
    open var success: ((RequestSuccess<T>) -> Unit)? = null,
    open var fail: ((RequestFail) -> Unit)? = null
)

private val client: HttpClient by lazy { HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(Duration.ofSeconds(10)).build() }

private fun text(v: Any?): String = if (v is Number) numberToString(v) else v.toString()

@Suppress("UNCHECKED_CAST")
fun <T> request(options: RequestOptions<T>) {
    val method = (options.method ?: "GET").uppercase()
    var url = options.url
    var body: String? = null
    val data = options.data
    if (method == "GET") {
        if (data is Map<*, *> && data.isNotEmpty()) {
            val q = data.entries.filter { it.value != null }.joinToString("&") { encodeURIComponent(it.key.toString()) + "=" + encodeURIComponent(text(it.value)) }
            if (q.isNotEmpty()) url += (if (url.contains("?")) "&" else "?") + q
        }
    } else if (data != null) {
        body = if (data is String) data else JSON.stringify(data)
    }
    val builder = try {
        HttpRequest.newBuilder(URI(url)).timeout(Duration.ofMillis((options.timeout ?: 60000).toLong()))
    } catch (e: Exception) {
        EventLoop.post { options.fail?.invoke(RequestFail("request:fail invalid url $url")) }
        return
    }
    // HttpRequest.Builder.header appends, so a Content-Type given in options.header is sent as a
    // second value beside this one; the real request lets the given header replace this default.
    builder.header("Content-Type", "application/json")
    options.header?.forEach { (k, v) -> if (v != null) builder.header(k, text(v)) }
    builder.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    EventLoop.beginExternal()
    client.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString()).whenComplete { resp, err ->
        if (resp != null) {
            val parsed: Any? = try { JSON.parse(resp.body()) } catch (e: Exception) { resp.body() }
            val header = UTSJSONObject()
            for ((k, v) in resp.headers().map()) header[k] = v.firstOrNull()
            EventLoop.post { options.success?.invoke(RequestSuccess(parsed as T?, resp.statusCode(), header)) }
        } else {
            EventLoop.post { options.fail?.invoke(RequestFail("request:fail ${err?.message ?: err}")) }
        }
        EventLoop.endExternal()
    }
}
