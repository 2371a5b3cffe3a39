/*
 * Handles the policy link in MainActivity's drawer, opening the policy_link string in a custom
 * tab.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import app.media.PreferenceStore;

public final class PolicyLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PolicyLinkClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The drawer toggles on every click, even one that isClickAllowed() refuses; only opening
        // the link is gated.
        activity.toggleDrawer();
        if (MainActivity.isClickAllowed()) {
            // Stores isOutside=true in PreferenceStore before the tab is opened.
            PreferenceStore.getInstance(activity).putBoolean("isOutside", true);
            activity.openUrlInCustomTab(activity, activity.getString(R.string.policy_link));
        }
    }
}
