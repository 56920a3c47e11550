/*
 * Keeps the product-type box and forwards each id to gen_goDetail_fn, returning that function's
 * promise.
 */
package uni.UNI9306966

import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.Ref

internal class GoDetailReference (
    productType: Ref.ObjectRef<String>
): (Number) -> UTSPromise<Unit> {
    /**
     * This is a plain Kotlin ObjectRef box, not a reactive Ref, so writes to its element are
     * shared through the box.
     */
    val productType = productType
    override fun invoke(id: Number): UTSPromise<Unit> {
        return GenPagesCommonRecordRecord.gen_goDetail_fn(productType, id)
    }
}
