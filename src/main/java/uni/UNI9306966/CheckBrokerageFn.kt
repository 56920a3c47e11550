/*
 * Wraps the price Ref as a no-argument callable that forwards it to gen_checkBrokerage_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class CheckBrokerageFn(private val price: Ref<String>): (() -> Unit) {
    override fun invoke() {
        return gen_checkBrokerage_fn(this.price)
    }
}
