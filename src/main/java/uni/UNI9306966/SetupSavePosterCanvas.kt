/*
 * Delegates saving a canvas context to the poster page. Success takes a String and fail takes
 * nothing, and both are forwarded as given.
 */
package uni.UNI9306966

import uts.sdk.modules.DCloudUniCanvas.CanvasContext

internal object SetupSavePosterCanvas : Function3<CanvasContext, ((String) -> Unit), (() -> Unit), Unit> {
    override fun invoke(canvas: CanvasContext, success: ((String) -> Unit), fail: (() -> Unit)) {
        GenPagesPosterPoster.gen_savePosterCanvas_fn(canvas, success, fail)
    }
}
