/*
 * Packages the record page's shared state as a one-argument function, so a caller holding only a
 * way string can start a brokerage withdrawal through gen_submitBrokerageWithdraw_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/**
 * Fields hold the page's own Ref objects rather than their current values, so any value written
 * through them, such as records, total or hasMore, is seen by the page that built this object;
 * pageSize alone is a plain Number fixed at construction.
 */
internal class GenPagesCommonRecordRecordCompanionSetupSubmitBrokerageWithdraw(private val brokerageSubmitting: Ref<Boolean>, private val selectedBrokerageItem: Ref<RecordItem?>, private val productType: kotlin.jvm.internal.Ref.ObjectRef<String>, private val pageNum: Ref<Number>, private val refreshing: Ref<Boolean>, private val loading: Ref<Boolean>, private val loadingMore: Ref<Boolean>, private val pageSize: Number, private val total: Ref<Number>, private val records: Ref<UTSArray<RecordItem>>, private val hasMore: Ref<Boolean>, private val getOptionalString: (Any?) -> String): Function1<String, UTSPromise<kotlin.Unit>> {
    /**
     * The chosen way is forwarded as the last argument.
     */
    override fun invoke(way: String): UTSPromise<Unit> {
        return GenPagesCommonRecordRecord.gen_submitBrokerageWithdraw_fn(this.brokerageSubmitting, this.selectedBrokerageItem, this.productType, this.pageNum, this.refreshing, this.loading, this.loadingMore, this.pageSize, this.total, this.records, this.hasMore, this.getOptionalString, way)
    }
}
