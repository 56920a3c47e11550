/*
 * Stateless singleton that forwards a name string to gen_getInitial_fn.
 */
package uni.UNI9306966

internal object GetInitialReference : (String) -> String {
    override fun invoke(name: String): String {
        return GenPagesCommonRecordRecord.gen_getInitial_fn(name)
    }
}
