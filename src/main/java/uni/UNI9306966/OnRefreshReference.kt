package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Captures the same paging state as the load-more callable, but in a different order. The
 * forwarded argument order must match this signature string exactly.
 */
internal class OnRefreshReference (
    pageNum: Ref<Number>,
    refreshing: Ref<Boolean>,
    loading: Ref<Boolean>,
    loadingMore: Ref<Boolean>,
    productType: kotlin.jvm.internal.Ref.ObjectRef<String>,
    pageSize: Number,
    total: Ref<Number>,
    records: Ref<UTSArray<RecordItem>>,
    hasMore: Ref<Boolean>,
    getOptionalString: KFunction<String>
): FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onRefresh_fn",
    "setup\$lambda\$9\$gen_onRefresh_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Ljava/lang/Number;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0
), () -> Unit {
    val pageNum = pageNum
    val refreshing = refreshing
    val loading = loading
    val loadingMore = loadingMore
    val productType = productType
    /**
     * Unlike the refs, pageSize is a plain Number fixed when this object is built.
     */
    val pageSize = pageSize
    val total = total
    val records = records
    val hasMore = hasMore
    val getOptionalString = getOptionalString
    override fun invoke() {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_onRefresh_fn`(pageNum, refreshing, loading, loadingMore, productType, pageSize, total, records, hasMore, getOptionalString)
    }
}
