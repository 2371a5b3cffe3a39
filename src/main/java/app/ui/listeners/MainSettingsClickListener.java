/*
 * Starts SettingFragment as an activity through an explicit Intent, but only when
 * MainActivity.isClickAllowed() returns true. Otherwise the click is ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (MainActivity.isClickAllowed()) {
            Intent intent = new Intent(activity, SettingFragment.class);
            activity.startActivity(intent);
        }
    }
}
