/*
 * Click handler for the launcher's continue button that stores three true flags in preferences and
 * then replaces the launcher with the next screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;
import com.peltanor.callrecorder.forandroid.activity.Permission_Activity;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.media.PreferenceStore;

public final class LauncherContinueClickListener implements android.view.View.OnClickListener {
    public final LauncherActivity activity;

    public LauncherContinueClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The consent is given, so the launcher goes straight on from now on.
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.first_launch), true);
        // The pop-up screen and caller ID keys are switched on at the same moment as the
        // first-launch flag.
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.key_pop_up_screen), true);
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.key_pop_up_caller_id), true);
        // On API 23 and above, where runtime permissions exist, the permission screen comes next;
        // older versions go straight to the splash screen.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.startActivity(new Intent(activity, Permission_Activity.class));
            // Finishing the launcher in both branches keeps Back from returning to it.
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
    }
}
