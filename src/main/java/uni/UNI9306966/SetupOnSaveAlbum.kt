/*
 * Handles save-to-album by passing the link ref and the export function to the poster page's
 * handler.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SetupOnSaveAlbum(private val link: Ref<String>, private val exportPosterImage: ((String) -> Unit, () -> Unit) -> Unit): Function0<Unit> {
    override fun invoke() {
        GenPagesPosterPoster.gen_onSaveAlbum_fn(this.link, this.exportPosterImage)
    }
}
