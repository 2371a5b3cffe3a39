package app.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * On a dialog button click, opens the system screen for granting this app's package permission to
 * draw over other apps. It is started for a result with the code given at construction, so
 * onActivityResult can tell which request returned.
 */
public final class OverlayPermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public OverlayPermissionRequestListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.startActivityForResult(
                new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())
                        )
                , requestCode
        );

    }
}
