package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * Passes the five formatter references first, then the raw record and the Number argument, to
 * gen_normalizeRecord_fn. It holds no other state.
 */
internal class NormalizeRecordFunction(private val getAmountText: KFunction<String>, private val getStatusText: KFunction<String>, private val getStatusClass: KFunction<String>, private val getPaymentLabel: KFunction<String>, private val getPaymentText: KFunction<String>) : (UTSJSONObject, Number) -> WithdrawalRecord {
    override fun invoke(p0: UTSJSONObject, p1: Number): WithdrawalRecord {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.`setup$lambda$6$gen_normalizeRecord_fn`(getAmountText, getStatusText, getStatusClass, getPaymentLabel, getPaymentText, p0, p1)
    }
}
