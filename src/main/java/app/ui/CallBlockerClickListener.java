package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class CallBlockerClickListener implements View.OnClickListener {

    public final SettingFragment settingFragment;

    public CallBlockerClickListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    // Handles clicks on the call blocker option by navigating to the CallBlockerActivity.
    @Override
    public void onClick(View v) {
        // The click is dropped unless MainActivity.isClickAllowed() returns true. SettingFragment
        // serves as the Context here, so it must be a Context subclass.
        if (MainActivity.isClickAllowed()) {
            // Create an intent to start the CallBlockerActivity.
            Intent i = new Intent(settingFragment, CallBlockerActivity.class);
            settingFragment.startActivity(i);
        }
    }
}
