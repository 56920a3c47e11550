/*
 * Binds the Alipay state refs and the bind-page callback into a no-argument callable that forwards
 * to gen_ChangeAlipay_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

class ChangeAlipayRef (val isBindAlipay: Ref<Boolean>, val pushBindAlipay: () -> Unit, val withdrawType: Ref<String>): () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_ChangeAlipay_fn(this.isBindAlipay, this.pushBindAlipay, this.withdrawType)
    }
}
