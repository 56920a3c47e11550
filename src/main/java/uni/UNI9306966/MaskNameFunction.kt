/*
 * Stateless function object that passes a name string through gen_maskName_fn.
 */
package uni.UNI9306966

internal object MaskNameFunction : (String) -> String {
    override fun invoke(value: String): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_maskName_fn(value)
    }
}
