/*
 * Function object that keeps three injected helpers, a record predicate and two masking functions,
 * and passes them with each record to gen_getPaymentText_fn.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject

internal class GetPaymentTextFunction(private val isAlipayRecord: (UTSJSONObject) -> Boolean, private val maskName: (String) -> String, private val maskMobile: (String) -> String) : (UTSJSONObject) -> String {
    override fun invoke(item: UTSJSONObject): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getPaymentText_fn(isAlipayRecord, maskName, maskMobile, item)
    }
}
