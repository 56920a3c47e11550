/*
 * Holds one poster entry as a reactive object: an id, a background string, and the position and
 * size of a QR code.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class PosterItem : UTSReactiveObject {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var bg: String
    @JsonNotNull
    open var qrX: Number
    @JsonNotNull
    open var qrY: Number
    @JsonNotNull
    open var qrSize: Number
    /**
     * The parameter bgPath is stored under the property name bg.
     */
    constructor(id: Number, bgPath: String, qrX: Number, qrY: Number, qrSize: Number) : super() {
        this.id = id
        this.bg = bgPath
        this.qrX = qrX
        this.qrY = qrY
        this.qrSize = qrSize
    }
    /**
     * Vue reactivity calls this to wrap the item in a PosterItemReactiveObject that uses the given
     * flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PosterItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
