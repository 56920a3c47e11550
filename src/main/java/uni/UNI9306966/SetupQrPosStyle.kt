package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

/**
 * Combines each design dimension with its matching poster-size ref, plus qrPreviewSize, to place one
 * item's QR code.
 */
internal class SetupQrPosStyle(private val posterWidthPx: Ref<Number>, private val designW: Number, private val posterHeightPx: Ref<Number>, private val designH: Number, private val qrPreviewSize: Ref<Number>): Function1<PosterItem, String> {
    override fun invoke(item: PosterItem): String {
        return GenPagesPosterPoster.gen_qrPosStyle_fn(this.posterWidthPx, this.designW, this.posterHeightPx, this.designH, this.qrPreviewSize, item)
    }
}
