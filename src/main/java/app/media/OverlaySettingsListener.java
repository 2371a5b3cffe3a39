package app.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * On a dialog button click, opens the system overlay-permission screen for this app's package. It
 * is started for a result with the fixed request code 1002, which the activity's result handling
 * must match.
 */
public final class OverlaySettingsListener implements DialogInterface.OnClickListener {
    
    public final Activity activity;

    public OverlaySettingsListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        Activity activity = this.activity;
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 1002);
    }
}
