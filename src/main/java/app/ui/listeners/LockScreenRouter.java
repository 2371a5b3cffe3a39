/*
 * Routes MainActivity to the next screen once a PIN code helper reports its boolean result. Each
 * result starts exactly one activity, and neither Intent carries extras.
 */
package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import com.zenrezo.pflockscreen.security.PFPinCodeHelperCallback;
import com.zenrezo.pflockscreen.security.PFResult;

public final class LockScreenRouter implements PFPinCodeHelperCallback<Boolean> {
    public final MainActivity activity;

    public LockScreenRouter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // PFPinCodeHelperCallback
    public final void onResult(PFResult<Boolean> result) {
        // true opens PinLockScreen and false opens SecurityQuestion. A null value throws before
        // any activity starts.
        activity.startActivity(result.value ? new Intent(activity, PinLockScreen.class) : new Intent(activity, SecurityQuestion.class));
    }
}
