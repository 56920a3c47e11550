package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Carries the status function it was built with. Each item and that function go to the target,
 * which supplies the Boolean.
 */
internal class IsPendingBrokerageReference (
    getBrokerageStatus: KFunction<Number>
): FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_isPendingBrokerage_fn",
    "setup\$lambda\$9\$gen_isPendingBrokerage_fn(Lkotlin/reflect/KFunction;Luni/UNI9306966/RecordItem;)Z", 0
), (item: RecordItem) -> Boolean {
    val getBrokerageStatus = getBrokerageStatus
    override fun invoke(item: RecordItem): Boolean {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_isPendingBrokerage_fn`(getBrokerageStatus, item)
    }
}
