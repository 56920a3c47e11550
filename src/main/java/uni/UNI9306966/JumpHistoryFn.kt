/*
 * No-argument callable that forwards its captured routeType Ref to gen_jumpHistory_fn.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class JumpHistoryFn(private val routeType: Ref<String>): (() -> Unit) {
    override fun invoke() {
        return gen_jumpHistory_fn(this.routeType)
    }
}
