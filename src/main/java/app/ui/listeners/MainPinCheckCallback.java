package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import com.zenrezo.pflockscreen.security.PFPinCodeHelperCallback;
import com.zenrezo.pflockscreen.security.PFResult;

import java.util.Objects;

public final class MainPinCheckCallback implements PFPinCodeHelperCallback<Boolean> {
    public final MainActivity activity;

    public MainPinCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(PFResult<Boolean> result) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // result.value must hold a non-null Boolean, or the cast or equals throws. TRUE opens the PIN
        // screen; FALSE opens the security question.
        Boolean bool = (Boolean) result.value;
        if (bool.equals(Boolean.TRUE)) {
            activity.startActivity(new Intent(activity, PinLockScreen.class));
        } else {
            activity.startActivity(new Intent(activity, SecurityQuestion.class));
        }
    }
}
