/*
 * Stateless function object that forwards a record to gen_getAmountText_fn and returns its text.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject

internal object GetAmountTextFunction : (UTSJSONObject) -> String {
    override fun invoke(item: UTSJSONObject): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getAmountText_fn(item)
    }
}
