package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import com.zenrezo.pflockscreen.security.PFSecurityManager;

import java.util.Objects;

import app.ui.base.AppUtilsKt;

/**
 * Starts the record flow only with storage permission. Without it the click does nothing.
 */
public final class MainRecordClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRecordClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (AppUtilsKt.hasStoragePermission(activity)) {
            PFSecurityManager.isPinCodeExist(activity, new LockScreenRouter(activity));
        }
    }
}
