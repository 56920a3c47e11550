/*
 * Stateless singleton that forwards a status string to gen_getStatusClass_fn.
 */
package uni.UNI9306966

internal object GetStatusClassReference : (String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonRecordRecord.gen_getStatusClass_fn(status)
    }
}
