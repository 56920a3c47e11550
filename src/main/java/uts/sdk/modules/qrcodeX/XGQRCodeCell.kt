/*
 * UTSObject record with one Boolean, dark, which defaults to false.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class XGQRCodeCell (
    @JsonNotNull
    var dark: Boolean = false,
) : UTSObject() {
}
