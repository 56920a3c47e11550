/*
 * Holds the result of one HTTP request. All four fields are required by the constructor and marked
 * @JsonNotNull. The body is typed Any, so callers must cast it to the shape they expect.
 */
package uni.UNI9306966

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HttpResponse : UTSObject {
    @JsonNotNull
    open var data: Any
    @JsonNotNull
    open var statusCode: Number
    @JsonNotNull
    open var header: UTSJSONObject
    @JsonNotNull
    open var errMsg: String
    constructor(data: Any, statusCode: Number, header: UTSJSONObject, errMsg: String) : super() {
        this.data = data
        this.statusCode = statusCode
        this.header = header
        this.errMsg = errMsg
    }
}
