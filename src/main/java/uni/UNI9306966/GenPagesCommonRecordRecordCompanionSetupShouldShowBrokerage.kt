/*
 * Wraps two brokerage getters as a predicate on a RecordItem, passing both getters and the record
 * to gen_shouldShowBrokerage_fn for the answer.
 */
package uni.UNI9306966

internal class GenPagesCommonRecordRecordCompanionSetupShouldShowBrokerage(private val getBrokerageAmount: (RecordItem) -> Number, private val getBrokerageStatus: (RecordItem) -> Number): Function1<RecordItem, Boolean> {
    override fun invoke(record: RecordItem): Boolean {
        return GenPagesCommonRecordRecord.gen_shouldShowBrokerage_fn(this.getBrokerageAmount, this.getBrokerageStatus, record)
    }
}
