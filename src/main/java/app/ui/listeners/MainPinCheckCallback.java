package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PinLockScreenX;
import com.peltanor.callrecorder.forandroid.activity.SecurityQuestionX;

import java.util.Objects;

public final class MainPinCheckCallback implements f.f.a.d.c.a {
    public final MainActivity activity;

    public MainPinCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f.f.a.d.a result) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // result.a must hold a non-null Boolean, or the cast or equals throws. TRUE opens the PIN
        // screen; FALSE opens the security question.
        Boolean bool = (Boolean) result.a;
        if (bool.equals(Boolean.TRUE)) {
            activity.startActivity(new Intent(activity, PinLockScreenX.class));
        } else {
            activity.startActivity(new Intent(activity, SecurityQuestionX.class));
        }
    }
}
