/*
 * Wraps the page's data-loading step as a no-argument callable that returns a promise; its type
 * fits ApplyWithdrawRef's loadData parameter.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/**
 * Alipay loading arrives as a callback, such as a LoadAlipayBindRef, and does not come as refs.
 */
class LoadDataRef (val isLoading: Ref<Boolean>, val balance: Ref<Number>, val bankCardList: Ref<UTSArray<BankCardItem>>, val isBindCard: Ref<Boolean>, val currentCard: Ref<Number>, val loadAlipayBind: () -> UTSPromise<Unit>): () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> {
        return GenPagesCommonWithdrawWithdraw.gen_loadData_fn(this.isLoading, this.balance, this.bankCardList, this.isBindCard, this.currentCard, this.loadAlipayBind)
    }
}
