/*
 * Stateless function object that passes data and a fallback number to gen_parseTotal_fn.
 */
package uni.UNI9306966

internal object ParseTotalFunction : (Any, Number) -> Number {
    override fun invoke(data: Any, fallback: Number): Number {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_parseTotal_fn(data, fallback)
    }
}
