package uni.UNI9306966

/**
 * Carries the status function it was built with. Each record and that function go to the target,
 * which supplies the Boolean.
 */
internal class IsPendingBrokerageReference (
    getBrokerageStatus: (RecordItem) -> Number
): (RecordItem) -> Boolean {
    val getBrokerageStatus = getBrokerageStatus
    override fun invoke(record: RecordItem): Boolean {
        return GenPagesCommonRecordRecord.gen_isPendingBrokerage_fn(getBrokerageStatus, record)
    }
}
