/*
 * Key listener for a dialog over MainActivity that makes the back key close the activity's rating
 * dialog when that dialog is showing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

public final class MainBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public MainBackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keys other than back return false, so the dialog handles them normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        RatingDialog ratingDialog = activity.ratingDialog;
        // Back is consumed (true) even when no rating dialog is showing, so it has no effect then.
        if (ratingDialog == null || !ratingDialog.isShowing()) {
            return true;
        }
        // Pending handler work is cleared before dismissing, so no queued callback runs after the
        // dialog closes.
        activity.ratingDialog.handler.removeCallbacksAndMessages(null);
        activity.ratingDialog.dismiss();
        return true;
    }
}
