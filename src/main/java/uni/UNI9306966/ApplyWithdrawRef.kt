/*
 * Packages the withdraw page's state refs, plus the loadData and pushWithdrawHistory callbacks,
 * into one no-argument callable that returns a promise.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

class ApplyWithdrawRef (val isSubmitting: Ref<Boolean>, val withdrawType: Ref<String>, val isBindCard: Ref<Boolean>, val currentCard: Ref<Number>, val isBindAlipay: Ref<Boolean>, val readyWithdrawAmount: Ref<String>, val balance: Ref<Number>, val loadData: () -> UTSPromise<Unit>, val pushWithdrawHistory: () -> Unit): () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> {
        // The Ref objects are forwarded rather than their values, so each call sees their current
        // contents.
        return GenPagesCommonWithdrawWithdraw.gen_ApplyWithdraw_fn(this.isSubmitting, this.withdrawType, this.isBindCard, this.currentCard, this.isBindAlipay, this.readyWithdrawAmount, this.balance, this.loadData, this.pushWithdrawHistory)
    }
}
