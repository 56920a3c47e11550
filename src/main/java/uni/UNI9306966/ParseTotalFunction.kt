package uni.UNI9306966

/**
 * Stateless; forwards both arguments to gen_parseTotal_fn in the order received.
 */
internal object ParseTotalFunction : (Any, Number) -> Number {
    override fun invoke(p0: Any, p1: Number): Number {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_parseTotal_fn(p0, p1)
    }
}
