package uni.UNI9306966

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Has no captured state, so a single object is shared. Arity 1 means one name argument.
 */
internal object GetInitialReference : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_getInitial_fn",
    "setup\$lambda\$9\$gen_getInitial_fn(Ljava/lang/String;)Ljava/lang/String;", 0
), (name: String) -> String {
    override fun invoke(name: String): String {
        return GenPagesCommonRecordRecord.`setup$lambda$9$gen_getInitial_fn`(name)
    }
}
