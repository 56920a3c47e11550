/*
 * UTSObject record of an ecc string plus minimum and maximum versions, none defaulted.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class XGQRCodeOptions (
    @JsonNotNull
    var ecc: String,
    @JsonNotNull
    var minVersion: Number,
    @JsonNotNull
    var maxVersion: Number,
) : UTSObject() {
}
