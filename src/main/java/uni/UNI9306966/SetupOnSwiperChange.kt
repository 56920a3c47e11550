/*
 * Forwards swiper change events to the poster page paired with the current index ref, without
 * reading the event here.
 */
package uni.UNI9306966

import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.Ref

internal class SetupOnSwiperChange(private val currentIndex: Ref<Number>): Function1<UniSwiperChangeEvent, Unit> {
    override fun invoke(e: UniSwiperChangeEvent) {
        GenPagesPosterPoster.gen_onSwiperChange_fn(this.currentIndex, e)
    }
}
