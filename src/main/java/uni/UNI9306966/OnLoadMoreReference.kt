/*
 * Wraps the record list's paging state in a load-more callback that takes no arguments. The flags,
 * counters and list are shared refs, so the page sees whatever the target writes to them. Only
 * pageSize is a plain value, fixed when the callback is built.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class OnLoadMoreReference (
    loadingMore: Ref<Boolean>,
    hasMore: Ref<Boolean>,
    pageNum: Ref<Number>,
    refreshing: Ref<Boolean>,
    loading: Ref<Boolean>,
    productType: kotlin.jvm.internal.Ref.ObjectRef<String>,
    pageSize: Number,
    total: Ref<Number>,
    records: Ref<UTSArray<RecordItem>>,
    getOptionalString: (Any?) -> String
): () -> Unit {
    val loadingMore = loadingMore
    val hasMore = hasMore
    val pageNum = pageNum
    val refreshing = refreshing
    val loading = loading
    val productType = productType
    val pageSize = pageSize
    val total = total
    val records = records
    val getOptionalString = getOptionalString
    /**
     * The arguments must stay in exactly the same order as the target's parameters.
     */
    override fun invoke() {
        return GenPagesCommonRecordRecord.gen_onLoadMore_fn(loadingMore, hasMore, pageNum, refreshing, loading, productType, pageSize, total, records, getOptionalString)
    }
}
