/*
 * Stateless function object that maps a status string through gen_getStatusClass_fn.
 */
package uni.UNI9306966

internal object GetStatusClassFunction : (String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getStatusClass_fn(status)
    }
}
