/*
 * Builds the slide style string from the poster width and height refs. It hands the Ref objects
 * themselves, not snapshots of their values, to the page function.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SetupPosterSlideStyle(private val posterWidthPx: Ref<Number>, private val posterHeightPx: Ref<Number>): Function0<String> {
    override fun invoke(): String {
        return GenPagesPosterPoster.gen_posterSlideStyle_fn(this.posterWidthPx, this.posterHeightPx)
    }
}
