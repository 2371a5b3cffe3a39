/*
 * Passes every tap to the activity's audioPlayer.togglePlayback. There is no click gate, so each
 * tap reaches it.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerPlayClickListener implements View.OnClickListener {

        public final PlayerActivity activity;

        public PlayerPlayClickListener(PlayerActivity playerActivity) {
            activity = playerActivity;
        }

        @Override
        public void onClick(View v) {
            activity.audioPlayer.togglePlayback();
        }
    }
