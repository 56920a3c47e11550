/*
 * Checks that TransitionConfig.PropertyAnimation turns a transform origin and a transform list
 * into a pivot and property holders, played on a Robolectric View. configure also takes a 200 by
 * 100 box, so "center" gives pivot (100, 50).
 */
package io.dcloud.animation

import android.animation.ObjectAnimator
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitionConfigTest {
    // Runs the built holders to their end on a real View, which starts away from the identity.
    private fun runToEnd(animation: TransitionConfig.PropertyAnimation): View {
        val view = View(RuntimeEnvironment.getApplication())
        // Starting away from identity shows that holders for unnamed transforms still reset scale
        // to 1 and rotationX to 0.
        view.scaleX = 3f; view.scaleY = 3f; view.rotationX = 9f; view.alpha = 1f
        ObjectAnimator.ofPropertyValuesHolder(view, *animation.holders.toTypedArray()).apply {
            duration = 100
            // Seeking to the full duration leaves each property at its holder's end value.
            setCurrentPlayTime(100)
        }
        return view
    }

    @Test fun translateAndRotateWithPivotAndIdentityForTheRest() {
        val animation = TransitionConfig.PropertyAnimation()
        animation.configure("left top", "translate(10px, 50%) rotate(45deg)", 200, 100)
        assertEquals(0f, animation.pivot!!.first, 0f)
        assertEquals(0f, animation.pivot!!.second, 0f)
        // There are seven holders although only two transforms are named; the others end at
        // identity.
        assertEquals(7, animation.holders.size)
        val view = runToEnd(animation)
        assertEquals(20f, view.translationX, 0.001f) // 10px times pixel ratio 2
        // 50% of the box's 100 px height.
        assertEquals(50f, view.translationY, 0.001f)
        assertEquals(45f, view.rotation, 0.001f)
        assertEquals(1f, view.scaleX, 0.001f)
        assertEquals(1f, view.scaleY, 0.001f)
        assertEquals(0f, view.rotationX, 0.001f)
    }

    @Test fun opacityAddsAlphaHolderAndRpxLengthsScale() {
        val animation = TransitionConfig.PropertyAnimation()
        animation.opacity = "0.5"
        animation.configure("center", "translate(100rpx, 30rpx) scale(1.5)", 200, 100)
        assertEquals(100f, animation.pivot!!.first, 0f)
        assertEquals(50f, animation.pivot!!.second, 0f)
        assertEquals("alpha", animation.holders.last().propertyName)
        val view = runToEnd(animation)
        assertEquals(0.5f, view.alpha, 0.001f)
        assertEquals(100f, view.translationX, 0.001f) // 100rpx = 50 dp on a 375 wide screen = 100 px
        // 30rpx is 15 dp, which at pixel ratio 2 is 30 px.
        assertEquals(30f, view.translationY, 0.001f)
        assertEquals(1.5f, view.scaleX, 0.001f)
        assertEquals(1.5f, view.scaleY, 0.001f)
    }
}
