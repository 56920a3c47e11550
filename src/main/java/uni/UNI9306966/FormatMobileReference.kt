package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Holds no state, so one shared object serves every caller. Arity 1 matches its single String
 * argument.
 */
internal object FormatMobileReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_formatMobile_fn",
    "setup\$lambda\$9\$gen_formatMobile_fn(Ljava/lang/String;)Ljava/lang/String;", 0
), (mobile: String) -> String {
    override fun invoke(mobile: String): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_formatMobile_fn`(mobile)
    }
}
