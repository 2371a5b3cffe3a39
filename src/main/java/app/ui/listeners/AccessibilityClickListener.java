package app.ui.listeners;

import timber.log.Timber;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;

import app.accessibility.CallAccessibilityService;
import app.ui.base.AppUtilsKt;

/**
 * Sends the user to accessibility settings when the recorder service is off.
 */
public final class AccessibilityClickListener implements View.OnClickListener {
    public final AndroidQInfo activity;

    public AccessibilityClickListener(AndroidQInfo androidQInfo) {
        this.activity = androidQInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ComponentActivity activity = this.activity;
        int i = AndroidQInfo.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only on SDK 28 and up with the service disabled. Otherwise the click does nothing.
        if (Build.VERSION.SDK_INT >= 28 && !AppUtilsKt.isAccessibilityServiceEnabled(activity, CallAccessibilityService.class)) {
            Object[] args = new Object[0];
            Timber.d("Accessibility Service is disabled", args);
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(268435456);
            // The result comes back with request code 102.
            activity.startActivityForResult(intent, 102);
        }
    }
}
