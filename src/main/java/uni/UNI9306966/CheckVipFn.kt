/*
 * Stateless singleton callable; each invoke forwards to gen_checkVip_fn with no arguments.
 */
package uni.UNI9306966

internal object CheckVipFn: (() -> Unit) {
    override fun invoke() {
        return gen_checkVip_fn()
    }
}
