package app.ui.listeners;

import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainExitKeyListener implements android.content.DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public MainExitKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back hides the exit dialog and is consumed; other keys pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        activity.hideExitDialog();
        return true;
    }
}
