/*
 * Binds a link predicate to the poster page's link normalizer, so callers pass only the raw
 * string.
 */
package uni.UNI9306966


internal class SetupNormalizePosterLink(private val isHttpLink: (String) -> Boolean): Function1<String, String> {
    override fun invoke(raw: String): String {
        return GenPagesPosterPoster.gen_normalizePosterLink_fn(this.isHttpLink, raw)
    }
}
