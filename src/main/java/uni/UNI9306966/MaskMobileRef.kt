/*
 * A stateless singleton that exposes gen_maskMobile_fn as a (String) -> String value.
 */
package uni.UNI9306966

object MaskMobileRef: (String) -> String {
    override operator fun invoke(mobile: String): String {
        return GenPagesCommonWithdrawWithdraw.gen_maskMobile_fn(mobile)
    }
}
