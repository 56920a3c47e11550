/*
 * Holds the routeType and quotas Refs; each invoke passes those same Ref objects to
 * gen_getOrInsertBySysUserId_fn and returns its promise.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class GetOrInsertBySysUserIdFn(private val routeType: Ref<String>, private val quotas: Ref<Number>): (() -> UTSPromise<Unit>) {
    override fun invoke(): UTSPromise<Unit> {
        return gen_getOrInsertBySysUserId_fn(this.routeType, this.quotas)
    }
}
