/*
 * Binds the shared currentTab Ref so callers supply only the index for gen_switchTab_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SwitchTabFn(private val currentTab: Ref<Number>): ((Number) -> Unit) {
    override fun invoke(index: Number) {
        return gen_switchTab_fn(this.currentTab, index)
    }
}
