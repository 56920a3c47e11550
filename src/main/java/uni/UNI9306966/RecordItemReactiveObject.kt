/*
 * Wraps a RecordItem so that its seven properties are read and written through the framework's
 * reactive hooks. A getter hands the raw field value, its key and the readonly and shallow flags
 * to _tRG and returns the result. A setter first checks __v_canSet for the key. It then keeps the
 * old raw value, assigns the new one and passes both to _tRS. All state sits in __v_raw, and
 * clones made by __v_clone share it while carrying their own flags.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
class RecordItemReactiveObject(__v_raw: RecordItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : RecordItem(__v_raw.id, __v_raw.name, __v_raw.mobile, __v_raw.payStatus, __v_raw.brokerage, __v_raw.brokerageStatus, __v_raw.createTime), IUTSReactive<RecordItem> {
    /**
     * This raw record is the real store; the superclass fields only receive copies when the
     * wrapper is constructed.
     */
    override var __v_raw: RecordItem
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
     * Only the flags change, so writes made through a clone still land on the same raw record.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RecordItemReactiveObject {
        return RecordItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            // The readonly and shallow flags are passed on here, so the same raw value can be
            // handed out differently depending on the wrapper.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused key skips both the write and the notification, so the raw record keeps its
            // value.
            if (this.__v_canSet("id")) {
                // The old value has to be captured before the assignment so that _tRS can compare
                // it with the new one.
                val oldValue = this.__v_raw.id;
                this.__v_raw.id = value;
                _tRS(this.__v_raw, "id", oldValue, value);
            }
        }
    /**
     * Name, mobile, payStatus, brokerage, brokerageStatus and createTime repeat the id pattern
     * exactly, differing only in the key string.
     */
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("name")) {
                val oldValue = this.__v_raw.name;
                this.__v_raw.name = value;
                _tRS(this.__v_raw, "name", oldValue, value);
            }
        }
    override var mobile: String
        get() {
            return _tRG(this.__v_raw, "mobile", this.__v_raw.mobile, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("mobile")) {
                val oldValue = this.__v_raw.mobile;
                this.__v_raw.mobile = value;
                _tRS(this.__v_raw, "mobile", oldValue, value);
            }
        }
    override var payStatus: String
        get() {
            return _tRG(this.__v_raw, "payStatus", this.__v_raw.payStatus, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("payStatus")) {
                val oldValue = this.__v_raw.payStatus;
                this.__v_raw.payStatus = value;
                _tRS(this.__v_raw, "payStatus", oldValue, value);
            }
        }
    override var brokerage: String
        get() {
            return _tRG(this.__v_raw, "brokerage", this.__v_raw.brokerage, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("brokerage")) {
                val oldValue = this.__v_raw.brokerage;
                this.__v_raw.brokerage = value;
                _tRS(this.__v_raw, "brokerage", oldValue, value);
            }
        }
    override var brokerageStatus: String
        get() {
            return _tRG(this.__v_raw, "brokerageStatus", this.__v_raw.brokerageStatus, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("brokerageStatus")) {
                val oldValue = this.__v_raw.brokerageStatus;
                this.__v_raw.brokerageStatus = value;
                _tRS(this.__v_raw, "brokerageStatus", oldValue, value);
            }
        }
    override var createTime: String
        get() {
            return _tRG(this.__v_raw, "createTime", this.__v_raw.createTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // The key string must match the property name; a typo would send checks and
            // notifications for the wrong field.
            if (this.__v_canSet("createTime")) {
                val oldValue = this.__v_raw.createTime;
                this.__v_raw.createTime = value;
                _tRS(this.__v_raw, "createTime", oldValue, value);
            }
        }
}
