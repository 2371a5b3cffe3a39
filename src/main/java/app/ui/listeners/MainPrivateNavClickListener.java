/*
 * A drawer entry of the main screen. It toggles the drawer and then asks PFSecurityManager whether
 * a PIN code exists, handing the answer to MainPinCheckCallback.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import com.zenrezo.pflockscreen.security.PFSecurityManager;
import app.ui.base.AppUtilsKt;

public final class MainPrivateNavClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainPrivateNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (MainActivity.isClickAllowed()) {
            // The drawer toggles on any allowed click. The PIN check runs only when storage
            // permission is already granted; otherwise nothing more happens.
            activity.toggleDrawer();
            if (AppUtilsKt.hasStoragePermission(activity)) {
                // Unlike MainPrivateClickListener, the answer goes to MainPinCheckCallback and the
                // whole click is gated by isClickAllowed.
                PFSecurityManager.isPinCodeExist(activity, new MainPinCheckCallback(activity));
            }
        }
    }
}
