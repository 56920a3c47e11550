/*
 * Binds the currentTab Ref so callers pass only an index and get gen_tabDescStyle_fn's String
 * back.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class TabDescStyleFn(private val currentTab: Ref<Number>): ((Number) -> String) {
    override fun invoke(index: Number): String {
        return gen_tabDescStyle_fn(this.currentTab, index)
    }
}
