/*
 * Forwards each click on the attached view to onBackPressed of the held settings object.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class BackPressClickListener implements View.OnClickListener {


    public final SettingFragment settingFragment;

    public BackPressClickListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
         settingFragment.onBackPressed();
    }
}
