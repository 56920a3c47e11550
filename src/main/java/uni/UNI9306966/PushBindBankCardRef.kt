/*
 * A stateless singleton that exposes gen_pushBindBankCard_fn as a no-argument function value.
 */
package uni.UNI9306966

object PushBindBankCardRef: () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_pushBindBankCard_fn()
    }
}
