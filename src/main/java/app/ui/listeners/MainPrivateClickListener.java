/*
 * A main-screen click handler that, given storage permission, asks PFSecurityManager whether a PIN
 * code exists and lets LockScreenRouter act on the answer.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import com.zenrezo.pflockscreen.security.PFSecurityManager;

import app.ui.base.AppUtilsKt;

/**
 * Starts the record flow only with storage permission. Without it the click does nothing.
 */
public final class MainPrivateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPrivateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (AppUtilsKt.hasStoragePermission(activity)) {
            // The answer arrives through the callback, so LockScreenRouter chooses the next
            // screen, not this listener.
            PFSecurityManager.isPinCodeExist(activity, new LockScreenRouter(activity));
        }
    }
}
