/*
 * Restarts playback of the given uri in the call popup when a finger lifts, and pauses it when a
 * finger goes down. Both actions use the shared AudioPlayer instance.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;

import app.media.AudioPlayer;

public final class CallPopupTouchListener implements View.OnTouchListener {
    public final CallPopupActivity activity;
    public final Uri uri;

    public CallPopupTouchListener(CallPopupActivity callPopupActivity, Uri uri) {
        this.activity = callPopupActivity;
        this.uri = uri;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // ACTION_DOWN pauses; ACTION_UP reloads the uri and plays. All other actions are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                try {
                    AudioPlayer player = AudioPlayer.getInstance();
                    player.load(activity, uri);
                    player.play();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                AudioPlayer.getInstance().pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
