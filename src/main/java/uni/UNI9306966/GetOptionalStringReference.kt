/*
 * Stateless singleton that forwards any value, null included, to gen_getOptionalString_fn.
 */
package uni.UNI9306966

internal object GetOptionalStringReference : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return GenPagesCommonRecordRecord.gen_getOptionalString_fn(value)
    }
}
