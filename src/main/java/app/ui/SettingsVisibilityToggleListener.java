/*
 * Click listener that expands or collapses the auto-delete options. autoDeleteGroup is set to GONE
 * when it is visible, and made visible from any other state, including INVISIBLE.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public final class SettingsVisibilityToggleListener implements View.OnClickListener {
    public final SettingFragment settingFragment;

    public SettingsVisibilityToggleListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public final void onClick(View v) {
        if (settingFragment.autoDeleteGroup.getVisibility() == View.VISIBLE) {
            settingFragment.autoDeleteGroup.setVisibility(View.GONE);
        } else {
            settingFragment.autoDeleteGroup.setVisibility(View.VISIBLE);
        }
    }
}
