/*
 * UTSObject record of size, version and ecc plus a UTSArray of XGQRCodeCell, each holding one dark
 * flag.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class XGQRCodeResult (
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var version: Number,
    @JsonNotNull
    var ecc: String,
    @JsonNotNull
    var cells: UTSArray<XGQRCodeCell>,
) : UTSObject() {
}
