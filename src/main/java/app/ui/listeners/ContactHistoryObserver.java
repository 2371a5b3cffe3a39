/*
 * Rebuilds the history screen's lists each time the observed recording list changes. Both lists
 * are cleared first. Only recordings whose file still exists are kept, and they are reversed,
 * copied into filteredRecordings and bound to the adapter.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ContactHistoryObserver implements Observer {

        public final ContactHistoryActivity activity;

        public ContactHistoryObserver(ContactHistoryActivity historyActivity) {
            activity = historyActivity;
        }

        @Override
        public void onChanged(Object value) {
            List<Recording> recordings = (List<Recording>) value;
            activity.recordings.clear();
            activity.filteredRecordings.clear();
            // A null value leaves both lists empty and the adapter untouched.
            if (recordings != null) {
                for (int i = 0; i < recordings.size(); i++) {
                    File file = new File(recordings.get(i).getFilePath());
                    if (file.exists()) activity.recordings.add(recordings.get(i));
                }

                // Reversing flips the incoming order; for example, A, B, C becomes C, B, A.
                Collections.reverse(activity.recordings);
                activity.filteredRecordings.addAll(activity.recordings);
                // The logged size is the incoming count, which includes recordings whose files are
                // missing.
                Timber.d(recordings.size() + " size");
                activity.adapter.setRecordings(activity.recordings);

                // A new selection listener is attached on every non-null change.
                activity.adapter.selectionListener=new ContactHistorySelectionChangeListener(activity);
            }
        }
    }
