package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * Style String comes from gen_tagTextStyle_fn given value and the live price Ref.
 */
internal class TagTextStyleFn(private val price: Ref<String>): ((String) -> String) {
    override fun invoke(value: String): String {
        return gen_tagTextStyle_fn(this.price, value)
    }
}
