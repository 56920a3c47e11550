/*
 * Bundles the currentTab, price, routeType and quotas Refs and the getApplyLink function into a
 * no-argument callable that passes them, in constructor order, to gen_createQrCode_fn and returns
 * its promise.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class CreateQrCodeFn(private val currentTab: Ref<Number>, private val price: Ref<String>, private val routeType: Ref<String>, private val quotas: Ref<Number>, private val getApplyLink: (Any) -> String): (() -> UTSPromise<Unit>) {
    override fun invoke(): UTSPromise<Unit> {
        return gen_createQrCode_fn(this.currentTab, this.price, this.routeType, this.quotas, this.getApplyLink)
    }
}
