/*
 * Routes the timeline-share action to the page function, which receives the friend-share handler.
 */
package uni.UNI9306966


internal class SetupOnShareTimeline(private val onShareFriend: () -> Unit): Function0<Unit> {
    override fun invoke() {
        GenPagesPosterPoster.gen_onShareTimeline_fn(this.onShareFriend)
    }
}
