/*
 * Binds the balance and amount refs into a no-argument callable that forwards both to
 * gen_withdrawAll_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

class WithdrawAllRef (val balance: Ref<Number>, val readyWithdrawAmount: Ref<String>): () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_withdrawAll_fn(this.balance, this.readyWithdrawAmount)
    }
}
