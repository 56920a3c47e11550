package uni.UNI9306966

/**
 * Keeps the amount function as a plain function and passes it on every call, so the text comes through
 * that captured reference.
 */
internal class GetBrokerageAmountTextReference (
    getBrokerageAmount: (RecordItem) -> Number
): (RecordItem) -> String {
    val getBrokerageAmount = getBrokerageAmount
    override fun invoke(record: RecordItem): String {
        return GenPagesCommonRecordRecord.gen_getBrokerageAmountText_fn(getBrokerageAmount, record)
    }
}
