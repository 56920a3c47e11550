/*
 * A stateless singleton that fits ChangeAlipayRef's pushBindAlipay slot as a function value.
 */
package uni.UNI9306966

object PushBindAlipayRef: () -> Unit {
    override operator fun invoke() {
        return GenPagesCommonWithdrawWithdraw.gen_pushBindAlipay_fn()
    }
}
