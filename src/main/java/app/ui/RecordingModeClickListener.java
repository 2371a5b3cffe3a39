package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.RecordingModeActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

/**
 * Opens RecordingModeActivity from settings.
 */
public class RecordingModeClickListener implements View.OnClickListener {

    public final SettingFragment settingFragment;

    public RecordingModeClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    // Handles clicks on the recording mode option by navigating to the RecordingModeActivity
    @Override
    public void onClick(View v) {
        // The click is dropped unless MainActivity.isClickAllowed() returns true. SettingFragment
        // serves as the Context for the Intent, so it must be a Context subclass.
        if (MainActivity.isClickAllowed()) {
            // Create an intent to start the RecordingModeActivity
            Intent i = new Intent(settingFragment, RecordingModeActivity.class);
            settingFragment.startActivity(i);
        }
    }
}
