package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The item is the only call argument. Both refs come before it in the forwarded call, matching the
 * parameter order of the signature string.
 */
internal class ReceiveBrokerageReference (
    brokerageSubmitting: Ref<Boolean>,
    selectedBrokerageItem: Ref<RecordItem?>
): FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_receiveBrokerage_fn",
    "setup\$lambda\$9\$gen_receiveBrokerage_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Luni/UNI9306966/RecordItem;)V", 0
), (item: RecordItem) -> Unit {
    val brokerageSubmitting = brokerageSubmitting
    val selectedBrokerageItem = selectedBrokerageItem
    override fun invoke(item: RecordItem) {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_receiveBrokerage_fn`(brokerageSubmitting, selectedBrokerageItem, item)
    }
}
