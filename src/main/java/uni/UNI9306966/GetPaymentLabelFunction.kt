/*
 * Function object that keeps an injected isAlipayRecord predicate and forwards it, with each
 * record, to gen_getPaymentLabel_fn.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject

internal class GetPaymentLabelFunction(private val isAlipayRecord: (UTSJSONObject) -> Boolean) : (UTSJSONObject) -> String {
    override fun invoke(item: UTSJSONObject): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getPaymentLabel_fn(isAlipayRecord, item)
    }
}
