/*
 * Captures the four Alipay-binding refs so that clearing can be passed around as a plain
 * no-argument function value.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

class ClearAlipayBindRef (val isBindAlipay: Ref<Boolean>, val maskedAliAccount: Ref<String>, val maskedAliName: Ref<String>, val withdrawType: Ref<String>): () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_clearAlipayBind_fn(this.isBindAlipay, this.maskedAliAccount, this.maskedAliName, this.withdrawType)
    }
}
