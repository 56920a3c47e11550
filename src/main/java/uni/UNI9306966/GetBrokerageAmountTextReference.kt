package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Keeps the amount function as a KFunction and passes it on every call, so the text comes through
 * that captured reference.
 */
internal class GetBrokerageAmountTextReference (
    getBrokerageAmount: KFunction<Number>
): FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getBrokerageAmountText_fn",
    "setup\$lambda\$9\$gen_getBrokerageAmountText_fn(Lkotlin/reflect/KFunction;Luni/UNI9306966/RecordItem;)Ljava/lang/String;", 0
), (item: RecordItem) -> String {
    val getBrokerageAmount = getBrokerageAmount
    override fun invoke(item: RecordItem): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getBrokerageAmountText_fn`(getBrokerageAmount, item)
    }
}
