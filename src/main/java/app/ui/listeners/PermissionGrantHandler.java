/*
 * Extends the permissions library's PermissionHandler for Permission_Activity and overrides only
 * onGranted, so the denial paths keep the base class's behavior. On a grant it updates the
 * activity's two buttons in place and then moves on. The next screen depends on the SDK level and
 * on whether the accessibility service is enabled.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;

import com.nabinbhandari.android.permissions.PermissionHandler;
import android.content.Intent;
import android.os.Build;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;
import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.accessibility.CallAccessibilityService;
import app.ui.base.AppUtilsKt;

/**
 * When onGranted() runs it swaps the buttons, so continue becomes active and allow is disabled, then it
 * leaves for the accessibility guide (from API 29, while its service is off) or the splash screen.
 */
public class PermissionGrantHandler extends PermissionHandler {

    public final Permission_Activity activity;


    public PermissionGrantHandler(Permission_Activity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override // PermissionHandler
    public void onGranted() {

        // Continue is made both clickable and enabled; allow loses both, so it cannot be pressed
        // again.
        this.activity.continueButton.setClickable(true);
        this.activity.continueButton.setEnabled(true);
        this.activity.allowButton.setClickable(false);
        this.activity.allowButton.setEnabled(false);
        // The continue text takes colorPrimary and the allow button gets the bg_ads_counter
        // background to show the new state.
        this.activity.continueButton.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
        this.activity.allowButton.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_ads_counter));
        // Exactly one of two targets is chosen. For example, on API 30 with the service off,
        // AndroidQInfo opens; on API 28, or with the service on, SplashActivity opens.
        Intent intent;
        // From API 29 the recorder needs the accessibility service: its guide comes first.
        if (Build.VERSION.SDK_INT >= 29 && !AppUtilsKt.isAccessibilityServiceEnabled(this.activity, CallAccessibilityService.class)) {
            intent = new Intent(this.activity, AndroidQInfo.class);
        } else {

            intent = new Intent(this.activity, SplashActivity.class);
        }
        this.activity.startActivity(intent);
        // Finishing after starting the next screen removes this one from the back stack.
        this.activity.finish();

    }
}
