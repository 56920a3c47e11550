package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Takes no arguments, hence arity 0. It forwards the two Ref objects rather than their values, so
 * the target acts on the modal state current at call time.
 */
internal class CloseBrokerageModalReference (
    brokerageSubmitting: Ref<Boolean>,
    selectedBrokerageItem: Ref<RecordItem?>
): FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_closeBrokerageModal_fn",
    "setup\$lambda\$9\$gen_closeBrokerageModal_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0
), () -> Unit {
    val brokerageSubmitting = brokerageSubmitting
    val selectedBrokerageItem = selectedBrokerageItem
    override fun invoke() {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_closeBrokerageModal_fn`(brokerageSubmitting, selectedBrokerageItem)
    }
}
