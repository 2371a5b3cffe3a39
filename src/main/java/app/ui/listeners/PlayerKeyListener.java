/*
 * Keys other than back return false and go on to the dialog's normal handling.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

/**
 * Dismisses the player dialog on back.
 */
public class PlayerKeyListener implements DialogInterface.OnKeyListener {
    public final PlayerActivity activity;

    public PlayerKeyListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The dialog is looked up on the activity's playerDialog field, not taken from the dialog
        // argument.
        Dialog shownDialog = this.activity.playerDialog;
        if (shownDialog != null && shownDialog.isShowing()) {
            this.activity.playerDialog.dismiss();
            return true;
        }
        // Back is always consumed, even when no dialog is showing.
        return true;
    }
}
