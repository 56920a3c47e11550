/*
 * Stateless function object that passes a mobile string through gen_maskMobile_fn.
 */
package uni.UNI9306966

internal object MaskMobileFunction : (String) -> String {
    override fun invoke(value: String): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_maskMobile_fn(value)
    }
}
