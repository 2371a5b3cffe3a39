/*
 * Pauses playback of the given uri on finger down and restarts it on finger up for PlayerActivity.
 * It drives the shared AudioPlayer and starts or stops the activity's controls along with it.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.media.AudioPlayer;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerActivity activity;
    public final Uri uri;

    public PlayerTouchListener(PlayerActivity playerActivity, Uri uri) {
        this.activity = playerActivity;
        this.uri = uri;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {

        int action = event.getAction();
        // ACTION_DOWN pauses and stops the controls; ACTION_UP reloads the uri and plays. All
        // other actions are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                try {
                    AudioPlayer player = AudioPlayer.getInstance();
                    player.load(activity, uri);
                    player.play();
                    // The controls start only after play() returns, so a failed load or play
                    // leaves them stopped.
                    activity.controls.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Both catches only print the stack trace, so any exception from loading,
                    // playing or starting the controls is swallowed.
                    e.printStackTrace();
                }
            }
        } else {
            AudioPlayer.getInstance().pause();
            activity.controls.stop();
        }
        // Returns false so the touch is not consumed and the view keeps its normal handling.
        return false;
    }
}
