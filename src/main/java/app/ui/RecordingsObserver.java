/*
 * LiveData observer that rebuilds the inbox each time the recordings list changes. Entries whose
 * file is missing are skipped. Entries older than the auto-delete period have their file and
 * database row removed, and the rest fill recordings in reversed order and are copied into
 * searchResults. It then gives the list to the adapter, installs a selection-mode listener and
 * sets the empty-state and progress views.
 */
package app.ui;

import androidx.lifecycle.Observer;

import timber.log.Timber;
import app.media.PreferenceStore;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RecordingsObserver implements Observer {
    public final InboxFragment fragment;

    public RecordingsObserver(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Recording> list = (List<Recording>) obj;
        // Both lists are cleared before the null check, so a null update empties them but leaves
        // the adapter and views unchanged.
        fragment.recordings.clear();
        fragment.searchResults.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Recording recording = list.get(i);
                File file = new File(recording.getFilePath());
                // A recording whose file is gone is left out of the list but is not removed from
                // the database here.
                if (file.exists()) {
                    // Auto-delete period in days; 0 keeps every recording
                    int autoDeleteDays = PreferenceStore.getInstance(fragment).prefs.getInt("auto_delete_recording", 0);
                    // Example: with a 30-day setting, a 31-day-old recording is deleted and one
                    // exactly 30 days old stays, because only the 15-day case uses >=; any other
                    // setting value never matches, so nothing is deleted.
                    if (autoDeleteDays != 0) {
                        long age = Calendar.getInstance().getTimeInMillis() - recording.getDateCreated();
                        // toDays truncates, so an age of 15 days and 23 hours counts as 15 days.
                        long days = TimeUnit.MILLISECONDS.toDays(age);
                        Timber.tag("auto-delete").d(days + " days");
                        Timber.tag("auto-delete").d(i + " index");
                        if (days >= 15L && autoDeleteDays == 15 || days > 30L && autoDeleteDays == 30
                                || days > 90L && autoDeleteDays == 90 || days > 180L && autoDeleteDays == 180) {
                            Timber.tag("auto-delete").d(days + " auto-delete");
                            // The database row is removed only if the file delete succeeds; if it
                            // fails, the recording is neither shown nor removed.
                            if (file.delete()) {
                                fragment.recordingViewModel.repository.deleteRecording(recording.getId());
                            }
                        } else {
                            fragment.recordings.add(recording);
                        }
                    } else {
                        fragment.recordings.add(recording);
                    }
                }
            }
            // The order is reversed before searchResults copies it, so both lists share the same
            // order.
            Collections.reverse(fragment.recordings);
            fragment.searchResults.addAll(fragment.recordings);
            Timber.tag("auto-delete").d(fragment.recordings.size() + " size");
            fragment.adapter.setRecordings(fragment.recordings);
            // A new InboxSelectionModeListener replaces the old one on every update.
            fragment.adapter.selectionListener = new InboxSelectionModeListener(fragment);
            // The loading bar is hidden in both cases; the native ad container is hidden only when
            // there are recordings to show.
            if (fragment.recordings.isEmpty()) {
                fragment.noItemText.setVisibility(android.view.View.VISIBLE);
                fragment.mainProgressBar.setVisibility(android.view.View.INVISIBLE);
            } else {
                fragment.noItemText.setVisibility(android.view.View.GONE);
                fragment.mainProgressBar.setVisibility(android.view.View.INVISIBLE);
                fragment.nativeAdContainer.setVisibility(android.view.View.GONE);
            }
        }
    }

}
