package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PinLockScreenX;
import com.peltanor.callrecorder.forandroid.activity.SecurityQuestionX;

import app.auth.AuthResult;
import app.auth.callback.AuthCallback;

import java.util.Objects;

public final class LockScreenRouter implements AuthCallback {
    public final MainActivity activity;

    public LockScreenRouter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.auth.callback.AuthCallback
    public final void onAuthResult(AuthResult result) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // result.value must be a Boolean: true opens PinLockScreenX and false opens
        // SecurityQuestionX. A null or non-Boolean value throws before any activity starts.
        mainActivity.startActivity(((Boolean) result.value).booleanValue() ? new Intent(mainActivity, PinLockScreenX.class) : new Intent(mainActivity, SecurityQuestionX.class));
    }
}
