/*
 * Deletes the recordings selected in the history adapter. For each one it removes the file if
 * present, deletes the database row by id, and drops the recording from the activity's recordings
 * and filteredRecordings lists. It then refreshes the adapter and dismisses the delete dialog.
 * Without storage permission nothing is deleted and the dialog is only dismissed.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.ui.base.AppUtilsKt;

import java.io.File;

public class ContactHistoryDeleteClickListener implements View.OnClickListener {

        public final ContactHistoryActivity activity;

        public ContactHistoryDeleteClickListener(ContactHistoryActivity historyActivity) {
            activity = historyActivity;
        }

        @Override
        public void onClick(View v) {
            if (AppUtilsKt.hasStoragePermission(activity)) {
                for (Recording recording : activity.adapter.getSelectedRecordings()) {
                    File file = new File(recording.getFilePath());
                    if (file.exists()) file.delete();
                    // The row is deleted even when the file is already gone.
                    activity.viewModel.repository.deleteRecording(recording.getId());
                    // filteredRecordings is pruned only when the recording is also found in
                    // recordings.
                    if (activity.recordings.contains(recording)) {
                        activity.recordings.remove(recording);
                        activity.filteredRecordings.remove(recording);
                    }
                }
                // Rebinding once after the loop and refreshing every section covers all deletions
                // together.
                activity.adapter.setRecordings(activity.recordings);
                activity.adapter.notifyAllSectionsDataSetChanged();
                ContactHistoryActivity.dismissDeleteDialog(activity);
            } else ContactHistoryActivity.dismissDeleteDialog(activity);

        }
    }
