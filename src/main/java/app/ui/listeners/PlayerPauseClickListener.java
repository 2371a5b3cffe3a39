/*
 * The stop control of the player screen, forwarding clicks to the activity's controls object.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerPauseClickListener implements View.OnClickListener {

    /**
     * Read at click time, so controls must be set before the first click.
     */
    public final PlayerActivity activity;

    public PlayerPauseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * A click only stops activity.controls; it starts no playback.
     */
    @Override
    public void onClick(View v) {
        activity.controls.stop();
    }
}
