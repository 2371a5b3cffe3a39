/*
 * Filters the inbox recordings as the user types in the search box. searchResults holds the full
 * list and recordings holds what is shown. Each text change rebuilds recordings from searchResults
 * and hands it to the adapter, so searchResults must already be filled when typing starts. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package app.ui;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.text.StringHelper;
import app.ui.recordings.RecordingsSectionAdapter;

import java.util.Iterator;

public class InboxSearchWatcher implements TextWatcher {

    public final InboxFragment inboxFragment;

    public InboxSearchWatcher(InboxFragment inboxFragment) {

        this.inboxFragment = inboxFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        Timber.d(StringHelper.appendListSize(inboxFragment.searchResults, new StringBuilder(), " size"));
        // Cleared first so every keystroke filters the full list again rather than narrowing the
        // previous result.
        inboxFragment.recordings.clear();
        // An empty query restores every recording and swaps the cancel icon back to the search
        // icon.
        if (query.isEmpty()) {
            inboxFragment.recordings.addAll(inboxFragment.searchResults);
            inboxFragment.cancelIcon.setVisibility(View.INVISIBLE);
            inboxFragment.searchIcon.setVisibility(View.VISIBLE);
        } else {

            inboxFragment.cancelIcon.setVisibility(View.VISIBLE);
            inboxFragment.searchIcon.setVisibility(View.INVISIBLE);
            Iterator<Recording> it = inboxFragment.searchResults.iterator();
            while (it.hasNext()) {
                Recording recording = it.next();
                // Matching is a case-insensitive substring test; for example, the query "an"
                // matches the contact "Ana".
                String name = recording.getContactName();
                // With no contact name the number is matched instead.
                if (name.equals("")) {
                    if (recording.getContactNumber().toLowerCase().contains(query.toLowerCase())) {
                        inboxFragment.recordings.add(recording);
                    }
                } else if (name.toLowerCase().contains(query.toLowerCase())) {
                    inboxFragment.recordings.add(recording);
                }
            }
        }
        RecordingsSectionAdapter adapter = inboxFragment.adapter;
        // When no adapter exists yet, only the list changes and no refresh is sent.
        if (adapter != null) {
            adapter.setRecordings(inboxFragment.recordings);
            inboxFragment.adapter.notifyAllSectionsDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
