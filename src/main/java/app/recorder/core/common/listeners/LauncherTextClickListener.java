/*
 * Opens the privacy policy in a custom tab when the launcher's consent text is tapped. Before
 * launching, it sets the "isOutside" flag in PreferenceStore.
 */
package app.recorder.core.common.listeners;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;

import app.media.PreferenceStore;

/**
 * The consent text on the launcher: opens the privacy policy in a custom tab.
 */
public final class LauncherTextClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public LauncherTextClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the tab opens, so the flag is stored even if the launch fails.
        PreferenceStore.getInstance(activity).putBoolean("isOutside", true);
        try {
            new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(activity.getString(R.string.policy_link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
