package uni.UNI9306966

/**
 * A stateless singleton. The Number return must stay in step with the
 * forwarded function.
 */
internal object GetBrokerageStatusReference : (RecordItem) -> Number {
    override fun invoke(record: RecordItem): Number {
        return GenPagesCommonRecordRecord.gen_getBrokerageStatus_fn(record)
    }
}
