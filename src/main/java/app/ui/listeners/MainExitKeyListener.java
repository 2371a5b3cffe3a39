package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import java.util.Objects;

public final class MainExitKeyListener implements android.content.DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public MainExitKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(android.content.DialogInterface dialogInterface, int i, android.view.KeyEvent keyEvent) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // 4 is KeyEvent.KEYCODE_BACK. Only Back hides the exit dialog and is consumed; other keys
        // pass through.
        if (i != 4) {
            return false;
        }
        activity.hideExitDialog();
        return true;
    }
}
