/*
 * Two-argument function object that turns a raw record object and its index into a
 * WithdrawalRecord. It forwards both, together with five injected formatting functions, to
 * gen_normalizeRecord_fn.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject

internal class NormalizeRecordFunction(private val getAmountText: (UTSJSONObject) -> String, private val getStatusText: (String) -> String, private val getStatusClass: (String) -> String, private val getPaymentLabel: (UTSJSONObject) -> String, private val getPaymentText: (UTSJSONObject) -> String) : (UTSJSONObject, Number) -> WithdrawalRecord {
    override fun invoke(item: UTSJSONObject, index: Number): WithdrawalRecord {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_normalizeRecord_fn(getAmountText, getStatusText, getStatusClass, getPaymentLabel, getPaymentText, item, index)
    }
}
