/*
 * Closes the player activity's dialog when it exists and is showing. If the dialog is null or
 * already hidden, the click does nothing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class PlayerDismissClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerDismissClickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Dialog dialog = this.activity.playerDialog;
        if (dialog != null && dialog.isShowing()) {
            this.activity.playerDialog.dismiss();
        }
    }
}
