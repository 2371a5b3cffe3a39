/*
 * Drags the call overlay window with the finger and snaps it to a screen side on release.
 * ACTION_DOWN must come first: it saves the finger's raw position in
 * overlay.screenWidth/screenHeight and the window's position in
 * statusBarHeight/navigationBarHeight, and later events place the window at that saved position
 * plus the finger's travel.
 */
package app.media

import android.content.res.Resources
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlin.math.abs
import timber.log.Timber

class DragTouchListener(private val overlay: CallOverlay) : View.OnTouchListener {
    private val handler: Handler = Handler()
    private var downTime: Long = 0
    private var clickTime: Long = 0

    private var closeRequested: Boolean = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val params = overlay.overlayLayout?.layoutParams as WindowManager.LayoutParams

        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                overlay.screenWidth = x
                overlay.screenHeight = y
                overlay.statusBarHeight = params.x
                overlay.navigationBarHeight = params.y
            }
            MotionEvent.ACTION_UP -> {
                // When closeRequested is set, the lift removes the overlay window instead of
                // snapping it, and the flag is reset for the next gesture.
                if (closeRequested) {
                    Timber.tag(overlay.logTag).d("Switch value is %s", "close intent")
                    if(overlay.overlayLayout != null && overlay.overlayLayout!!.windowToken != null)
                        overlay.windowManager?.removeView(overlay.overlayLayout)
                    closeRequested = false
                    return true;
                }
                val diffX: Int = x - overlay.screenWidth
                val diffY: Int = y - overlay.screenHeight
                var cordY: Int = diffY + overlay.navigationBarHeight
                val offset: Int = overlay.getIconSizePx()
                // Clamps the vertical position so the window plus the icon offset stays on screen;
                // with screenSize.y 2000, height 200 and offset 100, a cordY of 1800 becomes 1700
                // and a negative one becomes 0.
                cordY = if (cordY < 0) 0 else if (cordY +   overlay.overlayLayout!!.height + offset > overlay.screenSize.y) overlay.screenSize.y -  (overlay.overlayLayout!!.height + offset) else cordY
                params.y = cordY
                // A lift within 5 px of the down point on both axes and under 300 ms after it
                // counts as a tap.
                if (abs(diffX) < 5 && abs(diffY) < 5) {
                    clickTime = System.currentTimeMillis()
                    if ((clickTime - downTime) < 300) {
                        Timber.tag(overlay.logTag).d("y cordinates ${params.y}")
                        Timber.tag(overlay.logTag).d("x cordinates ${params.x}")
                        // A tap with the window below the top third of the display parks it at
                        // (10, 10).
                        if (params.y > Resources.getSystem().displayMetrics.heightPixels / 3){
                            params.x = 10
                            params.y = 10
                            if(overlay.overlayLayout != null && overlay.overlayLayout!!.windowToken != null)
                                overlay.windowManager?.updateViewLayout(overlay.overlayLayout, params)
                        }else {
                            Timber.tag(overlay.logTag).d("showEasyDialog else")
                        }
                    }
                }
                closeRequested = false;
                if(overlay.overlayLayout != null && overlay.overlayLayout!!.windowToken != null) {
                    // The window slides toward the half the finger was lifted in; on a 1080 px
                    // wide screen, lifting at x 300 starts SlideLeftTimer with distance 780.
                    val middle = overlay.screenSize.x / 2
                    if (x <= middle) {
                        SlideLeftTimer(overlay,overlay.screenSize.x - x).start()
                    } else {
                        SlideRightTimer(overlay, x).start()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = x - overlay.screenWidth
                val diffY = y - overlay.screenHeight
                // The window follows the finger: down at raw (500, 800) with the window at (100,
                // 200), a move to (530, 760) puts it at (130, 160).
                val cordX = diffX + overlay.statusBarHeight
                var cordY = diffY + overlay.navigationBarHeight
                Timber.tag(overlay.logTag).d("y axis cordinates $cordY")
                params.x = cordX
                params.y = cordY
                if(overlay.overlayLayout != null && overlay.overlayLayout!!.windowToken != null)
                    overlay.windowManager?.updateViewLayout(overlay.overlayLayout, params)
            }
        }
        return true
    }
}
