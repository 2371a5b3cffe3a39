package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.RatingDialog;

import java.util.Objects;

/**
 * Key listener for a dialog shown on MainActivity.
 */
public final class MainBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public MainBackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // 4 is KeyEvent.KEYCODE_BACK; other keys return false, so the dialog handles them
        // normally.
        if (keyCode != 4) {
            return false;
        }
        RatingDialog ratingDialog = mainActivity.ratingDialog;
        // Back is always consumed, whether or not the rating dialog is showing.
        if (ratingDialog == null || !ratingDialog.isShowing()) {
            return true;
        }
        // Pending handler callbacks are dropped first, so none of them run after the dismissal.
        mainActivity.ratingDialog.handler.removeCallbacksAndMessages(null);
        mainActivity.ratingDialog.dismiss();
        return true;
    }
}
