/*
 * Holds the settings for one HTTP request. Only url must be supplied; method, data, header and
 * timeout default to null when the constructor is called without them.
 */
package uni.UNI9306966

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HttpConfig : UTSObject {
    @JsonNotNull
    open var url: String
    /**
     * Null here means no method was chosen, and nothing in this class fills in a default.
     */
    open var method: String?
    open var data: UTSJSONObject?
    open var header: UTSJSONObject?
    open var timeout: Number?
    constructor(url: String, method: String? = null, data: UTSJSONObject? = null, header: UTSJSONObject? = null, timeout: Number? = null) : super() {
        this.url = url
        this.method = method
        this.data = data
        this.header = header
        this.timeout = timeout
    }
}
