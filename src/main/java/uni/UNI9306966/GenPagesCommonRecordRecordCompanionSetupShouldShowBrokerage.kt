package uni.UNI9306966

/**
 * Adapts the captured functions into a RecordItem predicate so it can be passed where a plain
 * function is expected.
 */
internal class GenPagesCommonRecordRecordCompanionSetupShouldShowBrokerage(private val brokerageAmount: (RecordItem) -> Number, private val brokerageStatus: (RecordItem) -> Number): Function1<RecordItem, Boolean> {
    override fun invoke(item: RecordItem): Boolean {
        return GenPagesCommonRecordRecord.gen_shouldShowBrokerage_fn(this.brokerageAmount, this.brokerageStatus, item)
    }
}
