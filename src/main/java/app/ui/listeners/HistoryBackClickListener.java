/*
 * Runs ContactHistoryActivity.onBackPressed when clicked, so the view behaves like the system back
 * key.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

public class HistoryBackClickListener implements View.OnClickListener {

    public final ContactHistoryActivity activity;

    public HistoryBackClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
