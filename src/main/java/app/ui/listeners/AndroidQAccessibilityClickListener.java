/*
 * Holds the AndroidQInfo activity and, on click, checks the SDK level and whether
 * CallAccessibilityService is enabled before launching the system accessibility settings screen
 * for a result.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;

import app.accessibility.CallAccessibilityService;
import app.ui.base.AppUtilsKt;

/**
 * Sends the user to accessibility settings when the recorder service is off.
 */
public final class AndroidQAccessibilityClickListener implements View.OnClickListener {
    /**
     * Used both as the context for the enabled check and to start the settings activity.
     */
    public final AndroidQInfo activity;

    public AndroidQAccessibilityClickListener(AndroidQInfo androidQInfo) {
        this.activity = androidQInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only on SDK 28 and up with the service disabled. Otherwise the click does nothing.
        if (Build.VERSION.SDK_INT >= 28 && !AppUtilsKt.isAccessibilityServiceEnabled(activity, CallAccessibilityService.class)) {
            Timber.d("Accessibility Service is disabled");
            // The action string is the standard Settings.ACTION_ACCESSIBILITY_SETTINGS value.
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The result comes back with request code 102.
            activity.startActivityForResult(intent, 102);
        }
    }
}
