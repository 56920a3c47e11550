/*
 * Binds the submitting-flag and selected-item refs so the page can close the brokerage modal with
 * a call that takes no arguments.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class CloseBrokerageModalReference (
    brokerageSubmitting: Ref<Boolean>,
    selectedBrokerageItem: Ref<RecordItem?>
): () -> Unit {
    val brokerageSubmitting = brokerageSubmitting
    val selectedBrokerageItem = selectedBrokerageItem
    override fun invoke() {
        return GenPagesCommonRecordRecord.gen_closeBrokerageModal_fn(brokerageSubmitting, selectedBrokerageItem)
    }
}
