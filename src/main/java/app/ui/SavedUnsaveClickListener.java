/*
 * Un-saves the recordings selected on the saved screen and then closes the dialog. Each selected
 * recording has its saved flag cleared in the database and is dropped from the fragment's
 * recordingList and searchResults. The fragment's LiveData observers are detached while the lists
 * are edited. Afterwards a new SavedRecordingsObserver is attached, so no observer callback runs
 * during the edits. Without storage permission the click only dismisses the dialog.
 */
package app.ui;

import android.database.sqlite.SQLiteException;
import android.view.View;

import app.db.UpdateSavedRunnable;
import app.ui.base.AppUtilsKt;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import java.util.ArrayList;

public class SavedUnsaveClickListener implements View.OnClickListener {
    public final SavedFragment fragment;

    public SavedUnsaveClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without storage permission nothing changes; the dialog just closes.
        if (AppUtilsKt.hasStoragePermission(fragment)) {
            // The selected list is read before any list is modified.
            ArrayList<Recording> selectedRecordings = fragment.adapter.getSelectedRecordings();
            // Detaching with the fragment as owner removes every observer it registered on this
            // LiveData, not only a SavedRecordingsObserver.
            if (fragment.recordings != null) {
                fragment.recordings.removeObservers(fragment);
            }
            // Each update is only queued on the executor, so database rows may change after the
            // lists are edited and after the dialog closes.
            for (Recording recording : selectedRecordings) {
                // Clears the saved flag on the database executor; files are not deleted.
                RecordingRoomDatabase.executor.execute(
                        new UpdateSavedRunnable(fragment.viewModel.repository, false, recording.getId()));
                fragment.recordingList.remove(recording);
                // Removed from both lists so the search view stays consistent.
                fragment.searchResults.remove(recording);
            }
            // A new SavedRecordingsObserver goes to fragment.recordings only if it exists and
            // permission still holds; SQLiteException there is ignored.
            if ((fragment.recordings != null && AppUtilsKt.hasStoragePermission(fragment))) {
                try {
                    fragment.recordings.observe(fragment, new SavedRecordingsObserver(fragment));
                }  catch (SQLiteException ignored) {
                }
            }
            // Both branches end by dismissing the dialog.
            SavedFragment.dismissDialog(fragment);
        } else {
            SavedFragment.dismissDialog(fragment);
        }
    }
}
