/*
 * Animates the overlay window to the right edge over 500 ms, ticking every 5 ms; each tick offsets
 * the screen width by parent.dampedCosine and subtracts the window width so that x is the window's
 * left edge.
 */
package app.media

import android.os.CountDownTimer
import android.view.WindowManager.LayoutParams

class SlideRightTimer(private val parent: CallOverlay, private val distance:Int) :
    CountDownTimer(500.toLong(), 5.toLong()) {
    private val params: LayoutParams = parent.overlayLayout?.layoutParams as LayoutParams
    override fun onFinish() {
        if (parent.overlayLayout != null && parent.overlayLayout!!.windowToken != null) {
            // The final position right-aligns the window, so a 1080 px screen and a 200 px window
            // give x 880.
            params.x = parent.screenSize.x - parent.overlayLayout!!.width
            parent.windowManager?.updateViewLayout(parent.overlayLayout, params)
        }
    }

    override fun onTick(leftTimeInMilliseconds: Long) {
        val delta = (500 - leftTimeInMilliseconds) / 5
        val x = parent.screenSize.x + parent.dampedCosine(delta, distance.toLong()).toInt()
        if (parent.overlayLayout != null && parent.overlayLayout!!.windowToken != null) {
            params.x = x - parent.overlayLayout!!.width
            parent.windowManager?.updateViewLayout(parent.overlayLayout, params)
        }
    }
}
