/*
 * UTSObject record of a version, an ecc string, a size and ecCodewords, plus a UTSArray of
 * XGQRBlockInfo records.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class XGQRSpec (
    @JsonNotNull
    var version: Number,
    @JsonNotNull
    var ecc: String,
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var ecCodewords: Number,
    @JsonNotNull
    var blocks: UTSArray<XGQRBlockInfo>,
) : UTSObject() {
}
