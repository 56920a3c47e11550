package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * The record is the only call argument. Both refs come before it in the forwarded call, matching the
 * parameter order of the target.
 */
internal class ReceiveBrokerageReference (
    brokerageSubmitting: Ref<Boolean>,
    selectedBrokerageItem: Ref<RecordItem?>
): (RecordItem) -> Unit {
    val brokerageSubmitting = brokerageSubmitting
    val selectedBrokerageItem = selectedBrokerageItem
    override fun invoke(record: RecordItem) {
        return GenPagesCommonRecordRecord.gen_receiveBrokerage_fn(brokerageSubmitting, selectedBrokerageItem, record)
    }
}
