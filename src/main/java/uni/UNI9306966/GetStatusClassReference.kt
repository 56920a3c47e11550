package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * A stateless singleton mapping one status string through the target. Arity 1 matches the single
 * parameter.
 */
internal object GetStatusClassReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getStatusClass_fn",
    "setup\$lambda\$9\$gen_getStatusClass_fn(Ljava/lang/String;)Ljava/lang/String;", 0
), (status: String) -> String {
    override fun invoke(status: String): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getStatusClass_fn`(status)
    }
}
