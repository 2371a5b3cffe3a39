package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.activities.PinLockScreen;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import com.zenrezo.pflockscreen.security.PFPinCodeHelperCallback;
import com.zenrezo.pflockscreen.security.PFResult;

import java.util.Objects;

public final class LockScreenRouter implements PFPinCodeHelperCallback<Boolean> {
    public final MainActivity activity;

    public LockScreenRouter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // PFPinCodeHelperCallback
    public final void onResult(PFResult<Boolean> result) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // result.value must be a Boolean: true opens PinLockScreen and false opens
        // SecurityQuestion. A null or non-Boolean value throws before any activity starts.
        mainActivity.startActivity(((Boolean) result.value).booleanValue() ? new Intent(mainActivity, PinLockScreen.class) : new Intent(mainActivity, SecurityQuestion.class));
    }
}
