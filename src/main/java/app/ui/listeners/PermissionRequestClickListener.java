/*
 * On click, asks for the permissions listed in the activity's permissions array through the
 * Permissions library. The rationale and settings dialogs get custom titles, and a
 * PermissionGrantHandler bound to the activity receives the outcome.
 */
package app.ui.listeners;

import com.nabinbhandari.android.permissions.Permissions;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final Permission_Activity activity;

    public PermissionRequestClickListener(Permission_Activity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The array is read from the activity at click time, so any change to it before a click is
        // used.
        String[] permissions = activity.permissions;
        Permissions.Options options = new Permissions.Options();
        options.setSettingsDialogTitle("Warning!");
        options.setRationaleDialogTitle("Info");
        // PermissionGrantHandler is passed as the callback. Its onGranted() opens SplashActivity and finishes
        // this screen.
        Permissions.check(activity, permissions, "Camera and storage permissions are required because...", options, new PermissionGrantHandler(activity));
    }
}
