package app.ui.listeners;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

/**
 * Filters the contact history list as the search text changes; filteredRecordings is the full
 * source list and recordings is the list shown.
 */
public class ContactSearchWatcher implements TextWatcher {

    public final ContactHistoryActivity activity;

    public ContactSearchWatcher(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ContactHistoryActivity ctx = activity;
        String query = s.toString();
        Timber.d(ctx.filteredRecordings.size() + " size", new Object[0]);
        // Rebuilt from scratch on every change, so an empty query restores every entry from
        // filteredRecordings.
        ctx.recordings.clear();
        if (query.isEmpty()) {
            ctx.recordings.addAll(ctx.filteredRecordings);
            ctx.cancelIcon.setVisibility(View.INVISIBLE);
            ctx.searchIcon.setVisibility(View.VISIBLE);
        } else {
            ctx.cancelIcon.setVisibility(View.VISIBLE);
            ctx.searchIcon.setVisibility(View.INVISIBLE);
            // Matching is a case-insensitive substring test, e.g. "an" matches "Dan".
            for (Recording recording : ctx.filteredRecordings) {
                String contactName = recording.getContactName();
                if (contactName.equals("")) {
                    // No contact name: match against the number instead
                    if (recording.getContactNumber().toLowerCase().contains(query.toLowerCase())) {
                        ctx.recordings.add(recording);
                    }

                } else if (contactName.toLowerCase().contains(query.toLowerCase())) {
                    ctx.recordings.add(recording);
                }
            }
        }

        // Without an adapter the list is still filtered, but nothing is redrawn.
        if (ctx.adapter != null) {
            ctx.adapter.setRecordings(ctx.recordings);
            ctx.adapter.notifyAllSectionsDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
