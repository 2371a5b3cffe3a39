/*
 * Leaves the permission screen for the next one. On API 29 (Android 10) or newer, with the call
 * accessibility service not enabled, it goes to the AndroidQInfo screen; in every other case it
 * goes to the splash screen. The permission activity is then finished so back does not return to
 * it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;
import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.accessibility.CallAccessibilityService;
import app.ui.base.AppUtilsKt;

public final class PermissionContinueListener implements View.OnClickListener {
        public final Permission_Activity activity;

        @Override
        public final void onClick(View v) {
            Intent intent;
            // Below API 29 the service check never runs, because && short-circuits.
            if (Build.VERSION.SDK_INT >= 29 && !AppUtilsKt.isAccessibilityServiceEnabled(this.activity, CallAccessibilityService.class)) {
                intent = new Intent(this.activity, AndroidQInfo.class);
            } else {
                intent = new Intent(this.activity, SplashActivity.class);
            }

            this.activity.startActivity(intent);
            this.activity.finish();
        }

        public PermissionContinueListener(Permission_Activity permissionActivity) {
            this.activity = permissionActivity;
        }
    }
