/*
 * No-argument callback that forwards the page's paging state and parsing helpers to
 * gen_loadMore_fn on each call. The Ref fields are held by reference, so anything written to them
 * is seen by other holders of the same Refs. pageSize is a plain Number fixed at construction.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

internal class LoadMoreFunction(private val hasMore: Ref<Boolean>, private val loading: Ref<Boolean>, private val refreshing: Ref<Boolean>, private val loadingMore: Ref<Boolean>, private val pageNum: Ref<Number>, private val pageSize: Number, private val parseRows: (Any) -> UTSArray<Any?>, private val records: Ref<UTSArray<WithdrawalRecord>>, private val total: Ref<Number>, private val parseTotal: (Any, Number) -> Number, private val normalizeRecord: (UTSJSONObject, Number) -> WithdrawalRecord) : () -> Unit {
    override fun invoke() {
        // Arguments go in gen_loadMore_fn's parameter order, which puts hasMore first, unlike
        // OnRefreshFunction.
        GenPagesCommonWithdrawHistoryWithdrawHistory.gen_loadMore_fn(hasMore, loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, normalizeRecord)
    }
}
