package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * The cardId argument varies per call; both refs are fixed at construction.
 */
class ChangeCardRef (val currentCard: Ref<Number>, val withdrawType: Ref<String>): (Number) -> Unit {
    override operator fun invoke(cardId: Number) {
        return GenPagesCommonWithdrawWithdraw.gen_ChangeCard_fn(this.currentCard, this.withdrawType, cardId)
    }
}
