package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Has the same String-to-String shape as the class lookup, but forwards to the text function.
 */
internal object GetStatusTextReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getStatusText_fn",
    "setup\$lambda\$9\$gen_getStatusText_fn(Ljava/lang/String;)Ljava/lang/String;", 0
), (status: String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getStatusText_fn`(status)
    }
}
