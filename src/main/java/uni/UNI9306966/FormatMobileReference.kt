/*
 * Stateless singleton that forwards a mobile string to gen_formatMobile_fn.
 */
package uni.UNI9306966

internal object FormatMobileReference : (String) -> String {
    override fun invoke(mobile: String): String {
        return GenPagesCommonRecordRecord.gen_formatMobile_fn(mobile)
    }
}
