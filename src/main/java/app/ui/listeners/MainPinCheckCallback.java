/*
 * Receives the boolean result of a PIN check and opens one of two screens on top of the main
 * activity, which stays open beneath it.
 */
package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import com.zenrezo.pflockscreen.security.PFPinCodeHelperCallback;
import com.zenrezo.pflockscreen.security.PFResult;

public final class MainPinCheckCallback implements PFPinCodeHelperCallback<Boolean> {
    public final MainActivity activity;

    public MainPinCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only result.value is read here.
     */
    @Override
    public final void onResult(PFResult<Boolean> result) {
        // result.value must not be null, or equals throws. TRUE opens the PIN
        // screen; FALSE opens the security question.
        if (result.value.equals(Boolean.TRUE)) {
            activity.startActivity(new Intent(activity, PinLockScreen.class));
        } else {
            // Any value other than TRUE, including FALSE, reaches this branch.
            activity.startActivity(new Intent(activity, SecurityQuestion.class));
        }
    }
}
