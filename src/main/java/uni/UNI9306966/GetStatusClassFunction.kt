package uni.UNI9306966

/**
 * Stateless singleton; each status string goes unchanged to gen_getStatusClass_fn, nothing kept
 * between calls.
 */
internal object GetStatusClassFunction : (String) -> String {
    override fun invoke(p0: String): String {
        return GenPagesCommonWithdrawHistoryWithdrawHistory.gen_getStatusClass_fn(p0)
    }
}
