package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

/**
 * Captures the same paging state as the load-more callable, but in a different order. The
 * forwarded argument order must match the target's parameters exactly.
 */
internal class OnRefreshReference (
    pageNum: Ref<Number>,
    refreshing: Ref<Boolean>,
    loading: Ref<Boolean>,
    loadingMore: Ref<Boolean>,
    productType: kotlin.jvm.internal.Ref.ObjectRef<String>,
    pageSize: Number,
    total: Ref<Number>,
    records: Ref<UTSArray<RecordItem>>,
    hasMore: Ref<Boolean>,
    getOptionalString: (Any?) -> String
): () -> Unit {
    val pageNum = pageNum
    val refreshing = refreshing
    val loading = loading
    val loadingMore = loadingMore
    val productType = productType
    /**
     * Unlike the refs, pageSize is a plain Number fixed when this object is built.
     */
    val pageSize = pageSize
    val total = total
    val records = records
    val hasMore = hasMore
    val getOptionalString = getOptionalString
    override fun invoke() {
        return GenPagesCommonRecordRecord.gen_onRefresh_fn(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString)
    }
}
