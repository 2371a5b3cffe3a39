package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;

/**
 * Requests the activity's permissions with a warning-styled prompt.
 */
public final class PermissionRequestClickListener implements View.OnClickListener {

    public final Permission_Activity activity;

    public PermissionRequestClickListener(Permission_Activity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Permission_Activity permissionActivity = this.activity;
        String[] permissions = permissionActivity.permissions;
        f.q.a.a.b.a options = new f.q.a.a.b.a();
        options.n = "Warning!";
        options.m = "Info";
        // PermissionTimer is passed as the callback. Its b() opens SplashActivity and finishes
        // this screen.
        f.q.a.a.b.a(permissionActivity, permissions, "Camera and storage permissions are required because...", options, new PermissionTimer(permissionActivity));
    }
}
