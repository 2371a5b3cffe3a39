/*
 * Filters the contact history list as the search text changes. activity.filteredRecordings holds
 * the full set, and activity.recordings is rebuilt from it on each change and handed to the
 * adapter. The cancel and search icons swap visibility depending on whether a query is present.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

public class ContactSearchWatcher implements TextWatcher {

    public final ContactHistoryActivity activity;

    public ContactSearchWatcher(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        Timber.d(activity.filteredRecordings.size() + " size");
        // Cleared first, so each change rebuilds from the full set; deleting characters widens the
        // matches again.
        activity.recordings.clear();
        if (query.isEmpty()) {
            activity.recordings.addAll(activity.filteredRecordings);
            activity.cancelIcon.setVisibility(View.INVISIBLE);
            activity.searchIcon.setVisibility(View.VISIBLE);
        } else {
            activity.cancelIcon.setVisibility(View.VISIBLE);
            activity.searchIcon.setVisibility(View.INVISIBLE);
            for (Recording recording : activity.filteredRecordings) {
                String contactName = recording.getContactName();
                // Case-insensitive substring match: the query "ann" keeps a contact named
                // "Joanna". An empty name falls back to the number, so "555" keeps "+1 555 0100".
                if (contactName.equals("")) {
                    // No contact name: match against the number instead
                    if (recording.getContactNumber().toLowerCase().contains(query.toLowerCase())) {
                        activity.recordings.add(recording);
                    }

                } else if (contactName.toLowerCase().contains(query.toLowerCase())) {
                    activity.recordings.add(recording);
                }
            }
        }

        // With no adapter yet, the list is still rebuilt but nothing is redrawn.
        if (activity.adapter != null) {
            activity.adapter.setRecordings(activity.recordings);
            activity.adapter.notifyAllSectionsDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
