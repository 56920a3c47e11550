/*
 * Builds the swiper style string by passing the poster height ref itself to the poster page.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SetupPosterSwiperStyle(private val posterHeightPx: Ref<Number>): Function0<String> {
    override fun invoke(): String {
        return GenPagesPosterPoster.gen_posterSwiperStyle_fn(this.posterHeightPx)
    }
}
