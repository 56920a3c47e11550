package uni.UNI9306966

/**
 * Stateless singleton; params stays untyped and the String result is returned as is.
 */
internal object GetApplyLinkFn: ((Any) -> String) {
    override fun invoke(params: Any): String {
        return gen_getApplyLink_fn(params)
    }
}
