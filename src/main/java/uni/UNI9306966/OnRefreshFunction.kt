/*
 * No-argument callback that forwards the same kinds of paging Refs and helpers as
 * LoadMoreFunction, but to gen_onRefresh_fn. Refs are held by reference, while pageSize is fixed
 * at construction.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

internal class OnRefreshFunction(private val loading: Ref<Boolean>, private val refreshing: Ref<Boolean>, private val loadingMore: Ref<Boolean>, private val pageNum: Ref<Number>, private val pageSize: Number, private val parseRows: (Any) -> UTSArray<Any?>, private val records: Ref<UTSArray<WithdrawalRecord>>, private val total: Ref<Number>, private val parseTotal: (Any, Number) -> Number, private val hasMore: Ref<Boolean>, private val normalizeRecord: (UTSJSONObject, Number) -> WithdrawalRecord) : () -> Unit {
    override fun invoke() {
        // Here hasMore sits between parseTotal and normalizeRecord, matching gen_onRefresh_fn's
        // parameter order rather than gen_loadMore_fn's.
        GenPagesCommonWithdrawHistoryWithdrawHistory.gen_onRefresh_fn(loading, refreshing, loadingMore, pageNum, pageSize, parseRows, records, total, parseTotal, hasMore, normalizeRecord)
    }
}
