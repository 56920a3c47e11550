/*
 * Handles sharing to a friend by passing the link ref and export function to the page handler.
 */
package uni.UNI9306966

import io.dcloud.uniapp.vue.Ref

internal class SetupOnShareFriend(private val link: Ref<String>, private val exportPosterImage: ((String) -> Unit, () -> Unit) -> Unit): Function0<Unit> {
    override fun invoke() {
        GenPagesPosterPoster.gen_onShareFriend_fn(this.link, this.exportPosterImage)
    }
}
