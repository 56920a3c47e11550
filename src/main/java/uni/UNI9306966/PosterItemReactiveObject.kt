/*
 * Wraps a PosterItem so that every read and write of its five properties goes through the
 * framework's reactive hooks. Each getter passes the raw field value and the readonly and shallow
 * flags to _tRG and returns what that call yields. Each setter first asks __v_canSet whether the
 * key may be written. It then saves the old raw value, writes the new one and reports both to
 * _tRS. The state lives in __v_raw, so several wrappers can share one item.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
class PosterItemReactiveObject(__v_raw: PosterItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : PosterItem(__v_raw.id, __v_raw.bg, __v_raw.qrX, __v_raw.qrY, __v_raw.qrSize), IUTSReactive<PosterItem> {
    /**
     * Reads and writes go to this object, not to the fields copied into the superclass.
     */
    override var __v_raw: PosterItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init{
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The new wrapper points at the same raw item, so a write through either wrapper is seen by
     * both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PosterItemReactiveObject {
        return PosterItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped and no notification is
            // sent.
            if (this.__v_canSet("id")) {
                // The old value is read before the write; if the order were swapped, _tRS would
                // receive the new value twice.
                val oldValue = this.__v_raw.id;
                this.__v_raw.id = value;
                _tRS(this.__v_raw, "id", oldValue, value);
            }
        }
    override var bg: String
        get() {
            // The other four properties follow the same getter and setter pattern as id, each with
            // its own key string.
            return _tRG(this.__v_raw, "bg", this.__v_raw.bg, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("bg")) {
                val oldValue = this.__v_raw.bg;
                this.__v_raw.bg = value;
                _tRS(this.__v_raw, "bg", oldValue, value);
            }
        }
    override var qrX: Number
        get() {
            return _tRG(this.__v_raw, "qrX", this.__v_raw.qrX, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("qrX")) {
                val oldValue = this.__v_raw.qrX;
                this.__v_raw.qrX = value;
                _tRS(this.__v_raw, "qrX", oldValue, value);
            }
        }
    override var qrY: Number
        get() {
            return _tRG(this.__v_raw, "qrY", this.__v_raw.qrY, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("qrY")) {
                val oldValue = this.__v_raw.qrY;
                this.__v_raw.qrY = value;
                _tRS(this.__v_raw, "qrY", oldValue, value);
            }
        }
    override var qrSize: Number
        get() {
            return _tRG(this.__v_raw, "qrSize", this.__v_raw.qrSize, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // The key string must match the property name exactly, because it is the only thing
            // that identifies the field to __v_canSet and _tRS.
            if (this.__v_canSet("qrSize")) {
                val oldValue = this.__v_raw.qrSize;
                this.__v_raw.qrSize = value;
                _tRS(this.__v_raw, "qrSize", oldValue, value);
            }
        }
}
