package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerPlayClickListener2 implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerPlayClickListener2(PlayerActivity activity) {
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
