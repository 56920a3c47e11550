package uni.UNI9306966

/**
 * Stateless singleton; data stays untyped and the String result is returned as is.
 */
internal object GetApplyLinkFn: ((Any) -> String) {
    override fun invoke(data: Any): String {
        return gen_getApplyLink_fn(data)
    }
}
