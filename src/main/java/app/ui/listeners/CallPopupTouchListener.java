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
        CallPopupActivity callPopupActivity = this.activity;
        Uri uri = this.uri;
        int position = CallPopupActivity.DEFAULT_POSITION;
        int action = event.getAction();
        // Action 0 is ACTION_DOWN, which pauses. Action 1 is ACTION_UP, which reloads the uri and
        // plays. All other actions are ignored.
        if (action != 0) {
            if (action == 1) {
                try {
                    AudioPlayer player = AudioPlayer.getInstance();
                    player.load(callPopupActivity, uri);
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
        // Returns false, so the view still gets the touch for its own handling.
        return false;
    }
}
