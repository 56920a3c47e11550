/*
 * Wraps the poster page's design-to-screen pixel function as a callable, binding the poster width
 * ref and design width.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SetupDesignPxToScreenPx(private val posterWidthPx: Ref<Number>, private val designW: Number): Function1<Number, Number> {
    override fun invoke(designPx: Number): Number {
        return GenPagesPosterPoster.gen_designPxToScreenPx_fn(this.posterWidthPx, this.designW, designPx)
    }
}
