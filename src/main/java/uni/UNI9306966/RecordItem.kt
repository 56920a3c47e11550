/*
 * Holds one record row as a reactive object: a numeric id and six required strings for the name,
 * mobile, payment status, brokerage, brokerage status and creation time.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class RecordItem : UTSReactiveObject {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var mobile: String
    @JsonNotNull
    open var payStatus: String
    /**
     * Brokerage is kept as a String rather than a Number, so any arithmetic on it needs parsing
     * first.
     */
    @JsonNotNull
    open var brokerage: String
    @JsonNotNull
    open var brokerageStatus: String
    @JsonNotNull
    open var createTime: String
    /**
     * The constructor takes all seven values in declaration order, and none of them may be null.
     */
    constructor(id: Number, name: String, mobile: String, payStatus: String, brokerage: String, brokerageStatus: String, createTime: String) : super() {
        this.id = id
        this.name = name
        this.mobile = mobile
        this.payStatus = payStatus
        this.brokerage = brokerage
        this.brokerageStatus = brokerageStatus
        this.createTime = createTime
    }
    /**
     * Vue reactivity calls this to get a RecordItemReactiveObject that wraps this record with the
     * given flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RecordItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
