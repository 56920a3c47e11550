package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * Passes the shared price Ref, not a copy of its value, with value.
 */
internal class SetPriceFn(private val price: Ref<String>): ((String) -> Unit) {
    override fun invoke(value: String) {
        return gen_setPrice_fn(this.price, value)
    }
}
