/*
 * Settings click handler that opens StorageActivity, using the settings fragment as the Context
 * for the intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.StorageActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class StorageClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public StorageClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click rejected by MainActivity.isClickAllowed starts nothing.
        if (MainActivity.isClickAllowed()) {
            Intent intent = new Intent(fragment, StorageActivity.class);
            fragment.startActivity(intent);
        }
    }
}
