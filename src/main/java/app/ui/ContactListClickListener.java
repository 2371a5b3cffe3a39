/*
 * Opens ContactListActivity from the settings fragment, only when MainActivity.isClickAllowed
 * returns true.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class ContactListClickListener implements View.OnClickListener {

    /**
     * Used both as the start context of the intent and to launch it.
     */
    public final SettingFragment settingFragment;

    public ContactListClickListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    // Handles clicks on the contact list option by navigating to the ContactListActivity.
    @Override
    public void onClick(View v) {
        // A tap that comes while clicks are not allowed starts nothing.
        if (MainActivity.isClickAllowed()) {
            settingFragment.startActivity(new Intent(settingFragment, ContactListActivity.class));
        }
    }
}
