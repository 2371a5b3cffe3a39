/*
 * Closes the player's edit dialog on tap, with no click gate. It backs the dialog's No button, so
 * the note is left unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerCloseClickListener implements View.OnClickListener {

        public final PlayerActivity activity;

        public PlayerCloseClickListener(PlayerActivity playerActivity) {
            activity = playerActivity;
        }

        @Override
        public void onClick(View v) {
            PlayerActivity.closeEditDialog(activity);
        }
    }
