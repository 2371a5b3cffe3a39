/*
 * Opens the privacy policy in a custom tab from the settings screen. It does so only when
 * MainActivity allows a click, and it sets the "isOutside" flag in PreferenceStore first.
 */
package app.recorder.main.core.ui;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

import app.media.PreferenceStore;

/**
 * The privacy row of the settings: opens the privacy policy in a custom tab.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PrivacyClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When clicks are not allowed, the tap is ignored entirely and the flag is not set.
        if (MainActivity.isClickAllowed()) {
            PreferenceStore.getInstance(fragment).putBoolean("isOutside", true);
            try {
                // The link comes from the policy_link string; failure to find a handler is caught
                // below and only logged.
                new CustomTabsIntent.Builder().build().launchUrl(fragment, Uri.parse(fragment.getString(R.string.policy_link)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
