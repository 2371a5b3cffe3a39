/*
 * Filters the saved-recordings list as the search text changes. searchResults is the unfiltered
 * source, and recordingList is cleared and rebuilt from it on each change. The adapter is
 * refreshed only when it exists. The cancel and search icons swap visibility depending on whether
 * the query is empty.
 */
package app.ui;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

public class SearchTextWatcher implements TextWatcher {

    public final SavedFragment fragment;

    public SearchTextWatcher(SavedFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        Timber.d(fragment.searchResults.size() + " size");
        fragment.recordingList.clear();
        // An empty query restores every entry from searchResults.
        if (query.isEmpty()) {
            fragment.recordingList.addAll(fragment.searchResults);
            fragment.cancelIcon.setVisibility(View.INVISIBLE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.cancelIcon.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.INVISIBLE);
            for (Recording recording : fragment.searchResults) {
                String name = recording.getContactName();
                // A recording with an empty contact name is matched on its number instead;
                // matching is a case-insensitive substring test, so the query "ab" matches the
                // name "Abby".
                if (name.equals("")) {
                    if (recording.getContactNumber().toLowerCase().contains(query.toLowerCase())) {
                        fragment.recordingList.add(recording);

                    }
                } else if (name.toLowerCase().contains(query.toLowerCase())) {
                    fragment.recordingList.add(recording);
                }

            }
        }
        // When the adapter is still null, recordingList is rebuilt but nothing is redrawn.
        if (fragment.adapter != null) {
            fragment.adapter.setRecordings(fragment.recordingList);
            fragment.adapter.notifyAllSectionsDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
