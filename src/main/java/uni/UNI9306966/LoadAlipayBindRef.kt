/*
 * Wraps the Alipay-loading step as a no-argument callable that returns a promise; its type fits
 * LoadDataRef's loadAlipayBind parameter.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

/**
 * Masking and clearing arrive as function values, so MaskMobileRef, MaskNameRef and a
 * ClearAlipayBindRef instance can fill these slots.
 */
class LoadAlipayBindRef (val clearAlipayBind: () -> Unit, val isBindAlipay: Ref<Boolean>, val maskedAliAccount: Ref<String>, val maskMobile: (String) -> String, val maskedAliName: Ref<String>, val maskName: (String) -> String, val isBindCard: Ref<Boolean>, val withdrawType: Ref<String>): () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> {
        return GenPagesCommonWithdrawWithdraw.gen_loadAlipayBind_fn(this.clearAlipayBind, this.isBindAlipay, this.maskedAliAccount, this.maskMobile, this.maskedAliName, this.maskName, this.isBindCard, this.withdrawType)
    }
}
