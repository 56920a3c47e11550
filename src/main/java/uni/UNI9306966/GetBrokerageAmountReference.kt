package uni.UNI9306966

/**
 * A singleton with no captured state. Each call forwards the item unchanged and returns the
 * target's Number.
 */
internal object GetBrokerageAmountReference : (RecordItem) -> Number {
    override fun invoke(item: RecordItem): Number {
        return GenPagesCommonRecordRecord.gen_getBrokerageAmount_fn(item)
    }
}
