/*
 * Packages poster export as a function taking a success and a fail callback. Invoking it hands all
 * the bound state to the poster page's export function: the link, the poster list, the current
 * index, the export canvas size refs, the canvas component, the QR size and the canvas-saving
 * routine.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniCanvas.CanvasContext

internal class SetupExportPosterImage(private val link: Ref<String>, private val displayList: Ref<UTSArray<PosterItem>>, private val currentIndex: Ref<Number>, private val exportCanvasWidth: Ref<Number>, private val exportCanvasHeight: Ref<Number>, private val canvasProxy: VueComponent?, private val QR_SIZE: Number, private val savePosterCanvas: (CanvasContext, (String) -> Unit, () -> Unit) -> Unit): Function2<((String) -> Unit), (() -> Unit), Unit> {
    /**
     * Success takes a String and fail takes nothing, and both are forwarded unchanged. The
     * nullable canvasProxy is also passed as it stands.
     */
    override fun invoke(success: ((String) -> Unit), fail: (() -> Unit)) {
        GenPagesPosterPoster.gen_exportPosterImage_fn(this.link, this.displayList, this.currentIndex, this.exportCanvasWidth, this.exportCanvasHeight, this.canvasProxy, this.QR_SIZE, this.savePosterCanvas, success, fail)
    }
}
