/*
 * On a click, opens the recordings screen from the settings fragment. This happens only when
 * MainActivity.isClickAllowed() returns true; otherwise the click is ignored.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.RecordingActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class RecordingsClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public RecordingsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.isClickAllowed()) {
            Intent intent = new Intent(fragment, RecordingActivity.class);
            fragment.startActivity(intent);
        }
    }
}
