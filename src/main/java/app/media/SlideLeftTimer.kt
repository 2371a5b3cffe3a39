/*
 * Animates the overlay window to the left edge over 500 ms with a tick every 5 ms, writing into
 * the LayoutParams captured at construction.
 */
package app.media

import android.os.CountDownTimer
import android.view.WindowManager

class SlideLeftTimer(private val parent: CallOverlay, private val distance:Int) :
    CountDownTimer(500.toLong(), 5.toLong()) {
    private val params = parent.overlayLayout?.layoutParams as WindowManager.LayoutParams
    override fun onFinish() {
        params.x = 0
        if (parent.overlayLayout != null && parent.overlayLayout!!.windowToken != null) {
            parent.windowManager?.updateViewLayout(parent.overlayLayout, params)
        }
    }

    override fun onTick(leftTimeInMilliseconds: Long) {
        // delta is the tick index, so 100 ms elapsed (400 ms left) gives 20; onFinish then pins x
        // to 0.
        val delta = (500 - leftTimeInMilliseconds) / 5
        val x = parent.dampedCosine(delta, distance.toLong()).toInt()
        params.x = 0 - x
        if (parent.overlayLayout != null && parent.overlayLayout!!.windowToken != null) {
            parent.windowManager?.updateViewLayout(parent.overlayLayout, params)
        }
    }
}
