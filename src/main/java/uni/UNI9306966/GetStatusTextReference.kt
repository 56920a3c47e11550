/*
 * Stateless singleton that forwards a status string to gen_getStatusText_fn.
 */
package uni.UNI9306966

internal object GetStatusTextReference : (String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonRecordRecord.gen_getStatusText_fn(status)
    }
}
