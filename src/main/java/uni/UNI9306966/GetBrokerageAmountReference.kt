package uni.UNI9306966

/**
 * A singleton with no captured state. Each call forwards the record unchanged and returns the
 * target's Number.
 */
internal object GetBrokerageAmountReference : (RecordItem) -> Number {
    override fun invoke(record: RecordItem): Number {
        return GenPagesCommonRecordRecord.gen_getBrokerageAmount_fn(record)
    }
}
