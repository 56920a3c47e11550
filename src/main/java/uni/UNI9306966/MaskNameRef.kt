/*
 * A stateless singleton that fits LoadAlipayBindRef's maskName slot as a function value.
 */
package uni.UNI9306966

object MaskNameRef: (String) -> String {
    override operator fun invoke(name: String): String {
        return GenPagesCommonWithdrawWithdraw.gen_maskName_fn(name)
    }
}
