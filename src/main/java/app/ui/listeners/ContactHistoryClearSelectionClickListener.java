/*
 * Clears every selection on the contact history screen on click by calling the activity's
 * toggleSelectAll with false.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

public class ContactHistoryClearSelectionClickListener implements View.OnClickListener {

    /**
     * Provides the adapter whose recordings list decides whether the call happens.
     */
    public final ContactHistoryActivity activity;

    public ContactHistoryClearSelectionClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Skipped on an empty list; otherwise calls toggleSelectAll with false.
        if (!activity.adapter.recordings.isEmpty()) {
            activity.toggleSelectAll(activity.adapter, false);
        }
    }
}
