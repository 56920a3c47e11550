package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Takes no argument. It passes the ref itself, not its value, so the target sees whatever
 * selection the ref holds when invoked, possibly null.
 */
internal class GetSelectedBrokerageAmountTextReference (
    selectedBrokerageItem: Ref<RecordItem?>,
    getBrokerageAmountText: KFunction<String>
): FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_getSelectedBrokerageAmountText_fn",
    "setup\$lambda\$9\$gen_getSelectedBrokerageAmountText_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)Ljava/lang/String;", 0
), () -> String {
    val selectedBrokerageItem = selectedBrokerageItem
    val getBrokerageAmountText = getBrokerageAmountText
    override fun invoke(): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getSelectedBrokerageAmountText_fn`(selectedBrokerageItem, getBrokerageAmountText)
    }
}
