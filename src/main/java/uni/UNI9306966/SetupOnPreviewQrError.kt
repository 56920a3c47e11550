package uni.UNI9306966

import io.dcloud.uniapp.runtime.UniImageErrorEvent
import io.dcloud.uniapp.vue.Ref

/**
 * The QR preview image's error event is forwarded unchanged together with the link ref.
 */
internal class SetupOnPreviewQrError(private val link: Ref<String>): Function1<UniImageErrorEvent, Unit> {
    override fun invoke(e: UniImageErrorEvent) {
        GenPagesPosterPoster.gen_onPreviewQrError_fn(this.link, e)
    }
}
