package uni.UNI9306966

import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * Captured references go to gen_getPaymentText_fn in constructor order, then the record; keep both
 * orders matched.
 */
internal class GetPaymentTextFunction(private val isAlipayRecord: KFunction<Boolean>, private val maskName: KFunction<String>, private val maskMobile: KFunction<String>) : (UTSJSONObject) -> String {
    override fun invoke(p0: UTSJSONObject): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.`setup$lambda$6$gen_getPaymentText_fn`(isAlipayRecord, maskName, maskMobile, p0)
    }
}
