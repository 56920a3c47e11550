/*
 * Stateless function object that turns any data value into a UTSArray through gen_parseRows_fn.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSArray

internal object ParseRowsFunction : (Any) -> UTSArray<Any?> {
    override fun invoke(data: Any): UTSArray<Any?> {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_parseRows_fn(data)
    }
}
