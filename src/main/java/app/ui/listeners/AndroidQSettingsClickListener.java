package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

/**
 * Opens the splash screen and closes this one, whatever the SDK level.
 */
public final class AndroidQSettingsClickListener implements View.OnClickListener {
    public final AndroidQInfo activity;

    public AndroidQSettingsClickListener(AndroidQInfo androidQInfo) {
        this.activity = androidQInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Activity activity = this.activity;
        int i = AndroidQInfo.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (Build.VERSION.SDK_INT >= 28) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            // Returns early, so the code below runs only below SDK 28.
            activity.finish();
            return;
        }
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
