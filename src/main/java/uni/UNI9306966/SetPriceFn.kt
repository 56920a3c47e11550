package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * Passes the shared price Ref, not a copy of its value, with val_.
 */
internal class SetPriceFn(private val price: Ref<String>): ((String) -> Unit) {
    override fun invoke(val_: String) {
        return gen_setPrice_fn(this.price, val_)
    }
}
