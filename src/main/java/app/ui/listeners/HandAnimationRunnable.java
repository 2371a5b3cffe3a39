/*
 * Moves the hand image once from its current position down or up to the vertical centre of the
 * content view, and stores the measured values on the activity. Sizes are read when run()
 * executes, so it has to run after layout; otherwise the heights are still 0. The activity is set
 * as the animation listener and so hears when the move starts and ends.
 */
package app.ui.listeners;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;

public final class HandAnimationRunnable implements Runnable {
        public final AndroidQInfo activity;

        @Override
        public final void run() {
            ConstraintLayout content = (ConstraintLayout) this.activity.findCachedView(R.id.content);
            // halfContentHeight is half the content height and contentCenterY the content's top plus
            // that, its vertical centre; e.g. top 200, height 600 gives 300 and 500.
            this.activity.halfContentHeight = content.getHeight() / 2;
            this.activity.contentCenterY = content.getY() + this.activity.halfContentHeight;
            ImageView hand = (ImageView) this.activity.findCachedView(R.id.iv_hand);
            // handOffsetY is the distance from the hand's top to that centre. For example, a
            // centre of 500 with the hand at y 800 gives -300, which moves the hand up 300 pixels.
            this.activity.handOffsetY = this.activity.contentCenterY - hand.getY();
            // Only the Y delta is nonzero, so the hand moves vertically, relative to where it
            // already is.
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.activity.handOffsetY);
            animation.setDuration(900L);
            animation.setRepeatCount(0);
            // fillAfter keeps the hand at its end point after the 900 ms run instead of snapping
            // back; a repeat count of 0 plays it once.
            animation.setFillAfter(true);
            animation.setAnimationListener(this.activity);
            hand.startAnimation(animation);
        }

        public HandAnimationRunnable(AndroidQInfo qInfo) {
            this.activity = qInfo;
        }
    }
