/*
 * Pauses the shared AudioPlayer and releases the activity's player, then shows the activity's
 * infoDialog if it exists and is not already up. When infoDialog is null, only playback is
 * stopped.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.media.AudioPlayer;

public final class PlayerShowDialogClickListener implements View.OnClickListener {
        public final PlayerActivity activity;

        @Override
        public final void onClick(View v) {
            AudioPlayer.getInstance().pause();
            this.activity.audioPlayer.release();
            Dialog dialog = this.activity.infoDialog;
            if (dialog != null && !dialog.isShowing()) {
                this.activity.infoDialog.show();
            }
        }

        public PlayerShowDialogClickListener(PlayerActivity playerActivity) {
            this.activity = playerActivity;
        }
    }
