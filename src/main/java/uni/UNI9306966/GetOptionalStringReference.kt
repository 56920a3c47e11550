package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Takes Any?, so null reaches the target unchanged. This wrapper adds no check of its own.
 */
internal object GetOptionalStringReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getOptionalString_fn",
    "setup\$lambda\$9\$gen_getOptionalString_fn(Ljava/lang/Object;)Ljava/lang/String;", 0
), (value: Any?) -> String {
    override fun invoke(value: Any?): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getOptionalString_fn`(value)
    }
}
