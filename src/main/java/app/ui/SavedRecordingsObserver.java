/*
 * Rebuilds the saved recordings screen whenever the observed recording list changes. Recordings
 * whose file no longer exists are dropped. When an auto-delete period is set, files past it are
 * deleted together with their repository entry. The rest go into recordingList in reverse order
 * and are copied to searchResults for searching. The adapter then receives the list and a fresh
 * selection listener, and either the empty text or the list is shown.
 */
package app.ui;

import androidx.lifecycle.Observer;

import timber.log.Timber;
import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.media.PreferenceStore;
import app.text.StringHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SavedRecordingsObserver implements Observer {

    public final SavedFragment savedFragment;

    public SavedRecordingsObserver(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Recording> list = (List<Recording>) obj;
        // A null list leaves both lists empty and skips the adapter and visibility updates.
        savedFragment.recordingList.clear();
        savedFragment.searchResults.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i).getFilePath());
                if (file.exists()) {
                    // The period comes from the key AutoDeleteCheckedListener writes; 0, or a
                    // missing entry, keeps every recording.
                    int autoDeleteDays = PreferenceStore.getInstance(savedFragment).prefs.getInt("auto_delete_recording", 0);
                    if (autoDeleteDays != 0) {
                        long age = Calendar.getInstance().getTimeInMillis() - list.get(i).getDateCreated();
                        // Age is in whole days since getDateCreated, rounded down; for example,
                        // 31.5 days of milliseconds gives 31.
                        long ageDays = TimeUnit.MILLISECONDS.toDays(age);
                        Timber.tag("auto-delete").d(ageDays + " days");
                        Timber.tag("auto-delete").d(i + " index");
                        // Remove recordings older than the configured retention period
                        if (ageDays >= 15L && autoDeleteDays == 15 || ageDays > 30L && autoDeleteDays == 30
                                || ageDays > 90L && autoDeleteDays == 90 || ageDays > 180L && autoDeleteDays == 180) {
                            // Reached when the age passes the set period. The 15-day setting uses
                            // >= and the others use >, so with 30 set a 30-day-old recording stays
                            // and a 31-day-old one goes. A period other than 15, 30, 90 or 180
                            // matches no case and keeps the recording.
                            Timber.tag("auto-delete").d(ageDays + " auto-delete");
                            // The repository row is removed only if the file delete succeeded.
                            // After a failed delete the recording is left out of this list but
                            // keeps its entry and its file.
                            if (file.delete()) {
                                savedFragment.viewModel.repository.deleteRecording(list.get(i).getId());
                            }
                        } else {
                            savedFragment.recordingList.add(list.get(i));
                        }
                    } else {
                        savedFragment.recordingList.add(list.get(i));
                    }
                }
            }
            // Reversed after filtering, so the screen shows the source order backwards;
            // searchResults copies that reversed order.
            Collections.reverse(savedFragment.recordingList);
            savedFragment.searchResults.addAll(savedFragment.recordingList);
            Timber.tag("auto-delete").d(StringHelper.appendListSize(savedFragment.recordingList, new StringBuilder(), " size"));
            savedFragment.adapter.setRecordings(savedFragment.recordingList);
            // A new SavedSelectionModeListener is attached on every change.
            savedFragment.adapter.selectionListener = new SavedSelectionModeListener(savedFragment);
            // The progress bar is hidden in both cases; the native ad container is hidden only
            // when recordings exist.
            if (savedFragment.recordingList.isEmpty()) {
                savedFragment.noItemText.setVisibility(View.VISIBLE);
                savedFragment.mainProgressBar.setVisibility(View.INVISIBLE);
            } else {
                savedFragment.noItemText.setVisibility(View.GONE);
                savedFragment.mainProgressBar.setVisibility(View.INVISIBLE);
                savedFragment.nativeAdContainer.setVisibility(View.GONE);
            }
        }
    }
}
