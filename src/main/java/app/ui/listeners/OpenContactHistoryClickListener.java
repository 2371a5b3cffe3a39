/*
 * Opens ContactHistoryActivity for the contact of the recording in PlayerActivity, but only for
 * clicks that MainActivity.isClickAllowed() accepts.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public class OpenContactHistoryClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public OpenContactHistoryClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.isClickAllowed()) {
            Intent intent = new Intent(activity, ContactHistoryActivity.class);
            // The extra key is the literal "number", so the receiving screen has to read that same
            // string to get the contact number.
            intent.putExtra("number", activity.recording.getContactNumber());
            activity.startActivity(intent);
        }
    }
}
