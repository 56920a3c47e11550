/*
 * Wraps a WithdrawalRecord so that each of its eleven properties goes through the reactivity
 * helpers instead of local storage. Reads call _tRG with the raw object, the property key, the
 * current raw value and the readonly and shallow flags, and return its result. Writes first ask
 * __v_canSet, then store into __v_raw and report the key with its old and new values to _tRS. All
 * state lives in __v_raw, so several wrappers over one record, including those made by __v_clone,
 * see the same data.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw values passed to the superclass constructor only fill the inherited backing fields; the
 * overriding accessors below never read them and always go to __v_raw.
 */
class WithdrawalRecordReactiveObject(__v_raw: WithdrawalRecord, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : WithdrawalRecord(id = __v_raw.id, amountText = __v_raw.amountText, statusText = __v_raw.statusText, statusClass = __v_raw.statusClass, paymentLabel = __v_raw.paymentLabel, paymentText = __v_raw.paymentText, createTime = __v_raw.createTime, aliOutBizNo = __v_raw.aliOutBizNo, endTime = __v_raw.endTime, auditorName = __v_raw.auditorName, remark = __v_raw.remark), IUTSReactive<WithdrawalRecord> {
    /**
     * The wrapped record that every getter reads from and every setter writes to; it is assigned
     * in the init block.
     */
    override var __v_raw: WithdrawalRecord
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Shares the same raw record and changes only the flags, so a clone with different flags still
     * reads and writes the original fields.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): WithdrawalRecordReactiveObject {
        return WithdrawalRecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Every property below follows this same get and set pattern, with the key string matching the
     * property name.
     */
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses, the write is dropped without error and the raw field keeps
            // its value.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be captured before the assignment, or _tRS would receive the new
            // value twice. For example, changing "a" to "b" reports oldValue "a" and value "b".
            var oldValue = __v_raw.id
            __v_raw.id = value
            // The notification runs only after the raw field is updated.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var amountText: String
        get() {
            return _tRG(__v_raw, "amountText", __v_raw.amountText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("amountText")) {
                return
            }
            var oldValue = __v_raw.amountText
            __v_raw.amountText = value
            _tRS(__v_raw, "amountText", oldValue, value)
        }
    override var statusText: String
        get() {
            return _tRG(__v_raw, "statusText", __v_raw.statusText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusText")) {
                return
            }
            var oldValue = __v_raw.statusText
            __v_raw.statusText = value
            _tRS(__v_raw, "statusText", oldValue, value)
        }
    override var statusClass: String
        get() {
            return _tRG(__v_raw, "statusClass", __v_raw.statusClass, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusClass")) {
                return
            }
            var oldValue = __v_raw.statusClass
            __v_raw.statusClass = value
            _tRS(__v_raw, "statusClass", oldValue, value)
        }
    override var paymentLabel: String
        get() {
            return _tRG(__v_raw, "paymentLabel", __v_raw.paymentLabel, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("paymentLabel")) {
                return
            }
            var oldValue = __v_raw.paymentLabel
            __v_raw.paymentLabel = value
            _tRS(__v_raw, "paymentLabel", oldValue, value)
        }
    override var paymentText: String
        get() {
            return _tRG(__v_raw, "paymentText", __v_raw.paymentText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("paymentText")) {
                return
            }
            var oldValue = __v_raw.paymentText
            __v_raw.paymentText = value
            _tRS(__v_raw, "paymentText", oldValue, value)
        }
    override var createTime: String
        get() {
            return _tRG(__v_raw, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            var oldValue = __v_raw.createTime
            __v_raw.createTime = value
            _tRS(__v_raw, "createTime", oldValue, value)
        }
    override var aliOutBizNo: String
        get() {
            return _tRG(__v_raw, "aliOutBizNo", __v_raw.aliOutBizNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("aliOutBizNo")) {
                return
            }
            var oldValue = __v_raw.aliOutBizNo
            __v_raw.aliOutBizNo = value
            _tRS(__v_raw, "aliOutBizNo", oldValue, value)
        }
    override var endTime: String
        get() {
            return _tRG(__v_raw, "endTime", __v_raw.endTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("endTime")) {
                return
            }
            var oldValue = __v_raw.endTime
            __v_raw.endTime = value
            _tRS(__v_raw, "endTime", oldValue, value)
        }
    override var auditorName: String
        get() {
            return _tRG(__v_raw, "auditorName", __v_raw.auditorName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("auditorName")) {
                return
            }
            var oldValue = __v_raw.auditorName
            __v_raw.auditorName = value
            _tRS(__v_raw, "auditorName", oldValue, value)
        }
    override var remark: String
        get() {
            // Same read path as the other properties: _tRG receives the key "remark" and the
            // current raw value.
            return _tRG(__v_raw, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("remark")) {
                return
            }
            // Same ordering rule as for id: capture, assign, then notify.
            var oldValue = __v_raw.remark
            __v_raw.remark = value
            _tRS(__v_raw, "remark", oldValue, value)
        }
    /**
     * These properties are declared without initializers and get their values here from the
     * constructor parameters of the same names.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
