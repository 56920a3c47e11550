package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * A stateless singleton. The Number return in the signature string must stay in step with the
 * forwarded function.
 */
internal object GetBrokerageStatusReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getBrokerageStatus_fn",
    "setup\$lambda\$9\$gen_getBrokerageStatus_fn(Luni/UNI9306966/RecordItem;)Ljava/lang/Number;", 0
), (item: RecordItem) -> Number {
    override fun invoke(item: RecordItem): Number {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getBrokerageStatus_fn`(item)
    }
}
