/*
 * Captures the selected-item ref and the amount-text function, so a call with no arguments lets
 * the target format whatever record the ref holds at that moment.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class GetSelectedBrokerageAmountTextReference (
    selectedBrokerageItem: Ref<RecordItem?>,
    getBrokerageAmountText: (RecordItem) -> String
): () -> String {
    val selectedBrokerageItem = selectedBrokerageItem
    val getBrokerageAmountText = getBrokerageAmountText
    override fun invoke(): String {
        return GenPagesCommonRecordRecord.gen_getSelectedBrokerageAmountText_fn(selectedBrokerageItem, getBrokerageAmountText)
    }
}
