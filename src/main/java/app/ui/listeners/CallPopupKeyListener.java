/*
 * A key listener for the call popup's dialog that handles only the Back key.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;

/**
 * Back on the popup's note dialog closes the dialog.
 */
public final class CallPopupKeyListener implements DialogInterface.OnKeyListener {
    public final CallPopupActivity activity;

    public CallPopupKeyListener(CallPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back calls the activity's dismissDialog and returns true so the dialog does not also
        // handle it; every other key returns false and keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dismissDialog();
            return true;
        }
        return false;
    }
}
