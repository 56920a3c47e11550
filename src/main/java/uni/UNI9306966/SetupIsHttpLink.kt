/*
 * Exposes the poster page's HTTP-link check as one shared function object.
 */
package uni.UNI9306966

internal object SetupIsHttpLink : Function1<String, Boolean> {
    override fun invoke(raw: String): Boolean {
        return GenPagesPosterPoster.gen_isHttpLink_fn(raw)
    }
}
