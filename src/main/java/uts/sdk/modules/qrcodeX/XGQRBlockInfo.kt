/*
 * UTSObject record holding three numbers: block count, total codewords and data codewords.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class XGQRBlockInfo (
    @JsonNotNull
    var count: Number,
    @JsonNotNull
    var totalCodewords: Number,
    @JsonNotNull
    var dataCodewords: Number,
) : UTSObject() {
}
