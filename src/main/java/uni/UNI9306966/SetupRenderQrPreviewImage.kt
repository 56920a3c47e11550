/*
 * Drives rendering of the QR preview image. It passes the link, the render-started flag ref, the
 * QR data URL ref, the canvas component and the preview size ref to the page function.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent

internal class SetupRenderQrPreviewImage(private val link: Ref<String>, private val qrPreviewRenderStarted: Ref<Boolean>, private val qrDataUrl: Ref<String>, private val canvasProxy: VueComponent?, private val qrPreviewSize: Ref<Number>): Function1<Number, Unit> {
    /**
     * The retry number is forwarded unchanged along with the bound refs.
     */
    override fun invoke(retry: Number) {
        GenPagesPosterPoster.gen_renderQrPreviewImage_fn(this.link, this.qrPreviewRenderStarted, this.qrDataUrl, this.canvasProxy, this.qrPreviewSize, retry)
    }
}
