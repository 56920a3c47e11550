/*
 * Stateless predicate object that forwards a record to gen_isAlipayRecord_fn and returns its
 * Boolean.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject

internal object IsAlipayRecordFunction : (UTSJSONObject) -> Boolean {
    override fun invoke(item: UTSJSONObject): Boolean {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_isAlipayRecord_fn(item)
    }
}
