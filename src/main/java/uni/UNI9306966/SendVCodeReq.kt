/*
 * Holds one required mobile string, marked @JsonNotNull like the required fields in the other
 * types.
 */
package uni.UNI9306966

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class SendVCodeReq : UTSObject {
    @JsonNotNull
    open var mobile: String
    constructor(mobile: String) : super() {
        this.mobile = mobile
    }
}
