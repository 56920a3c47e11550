/*
 * Maps a poster index to its card id string through the page helper, as one shared object.
 */
package uni.UNI9306966

internal object SetupPosterCardId : Function1<Number, String> {
    override fun invoke(index: Number): String {
        return GenPagesPosterPoster.gen_posterCardId_fn(index)
    }
}
