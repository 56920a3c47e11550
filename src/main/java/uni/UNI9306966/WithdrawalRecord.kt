/*
 * Holds one withdrawal record as eleven non-null String properties and hooks it into the uni-app
 * reactivity layer. When a reactive view is requested, __v_create wraps this instance in
 * WithdrawalRecordReactiveObject, whose accessors read and write these same fields. Every property
 * carries @JsonNotNull.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class WithdrawalRecord(
    id: String,
    amountText: String,
    statusText: String,
    statusClass: String,
    paymentLabel: String,
    paymentText: String,
    createTime: String,
    aliOutBizNo: String,
    endTime: String,
    auditorName: String,
    remark: String
) : UTSReactiveObject() {
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var amountText: String = amountText
    @JsonNotNull
    open var statusText: String = statusText
    @JsonNotNull
    open var statusClass: String = statusClass
    @JsonNotNull
    open var paymentLabel: String = paymentLabel
    @JsonNotNull
    open var paymentText: String = paymentText
    @JsonNotNull
    open var createTime: String = createTime
    @JsonNotNull
    open var aliOutBizNo: String = aliOutBizNo
    @JsonNotNull
    open var endTime: String = endTime
    @JsonNotNull
    open var auditorName: String = auditorName
    @JsonNotNull
    open var remark: String = remark
    /**
     * Passes this instance itself, not a copy, so writes made through the wrapper change these
     * fields; the three flags are forwarded unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return WithdrawalRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
