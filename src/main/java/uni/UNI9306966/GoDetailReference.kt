package uni.UNI9306966

import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/**
 * Captures a Kotlin ObjectRef, not a Vue Ref, so later reassignments of productType are seen by
 * each call.
 */
internal class GoDetailReference (
    productType: Ref.ObjectRef<String>
): FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_goDetail_fn",
    "setup\$lambda\$9\$gen_goDetail_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Ljava/lang/Number;)Lio/dcloud/uts/UTSPromise;", 0
), (id: Number) -> UTSPromise<Unit> {
    val productType = productType
    override fun invoke(id: Number): UTSPromise<Unit> {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_goDetail_fn`(productType, id)
    }
}
