/*
 * Captures the history URL once, so the callable can fill ApplyWithdrawRef's pushWithdrawHistory
 * slot.
 */
package uni.UNI9306966

class PushWithdrawHistoryRef (val withdrawHistoryUrl: String): () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_pushWithdrawHistory_fn(this.withdrawHistoryUrl)
    }
}
