package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * A singleton with no captured state. Each call forwards the item unchanged and returns the
 * target's Number.
 */
internal object GetBrokerageAmountReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getBrokerageAmount_fn",
    "setup\$lambda\$9\$gen_getBrokerageAmount_fn(Luni/UNI9306966/RecordItem;)Ljava/lang/Number;", 0
), (item: RecordItem) -> Number {
    override fun invoke(item: RecordItem): Number {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getBrokerageAmount_fn`(item)
    }
}
