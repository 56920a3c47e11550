/*
 * Stateless function object that maps a status string through gen_getStatusText_fn.
 */
package uni.UNI9306966

internal object GetStatusTextFunction : (String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getStatusText_fn(status)
    }
}
