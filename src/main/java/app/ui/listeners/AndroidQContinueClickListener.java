/*
 * The continue button of the Android Q info screen starts SplashActivity with an explicit intent
 * and then finishes the info activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.AndroidQInfo;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

/**
 * Opens the splash screen and closes this one, whatever the SDK level.
 */
public final class AndroidQContinueClickListener implements View.OnClickListener {
    public final AndroidQInfo activity;

    public AndroidQContinueClickListener(AndroidQInfo androidQInfo) {
        this.activity = androidQInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        // Finishing after startActivity drops the info screen from the back stack, so Back from
        // the splash screen does not return here.
        activity.finish();
    }
}
