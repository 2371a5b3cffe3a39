/*
 * Deletes the inbox's selected recordings when the delete dialog is confirmed. For each one it
 * removes the file, the database row and the in-memory entries. It then refreshes the adapter and
 * the empty-state views, and closes the dialog. Observation of recordings is paused around the
 * loop and resumed after it.
 */
package app.ui;

import android.view.View;

import app.ui.base.AppUtilsKt;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.io.File;

public class InboxDeleteClickListener implements View.OnClickListener {
    public final InboxFragment fragment;

    public InboxDeleteClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without storage permission nothing is deleted; the dialog just closes.
        if (AppUtilsKt.hasStoragePermission(fragment)) {
            // Observation pauses so an observer update can't rebuild recordings while this loop
            // removes items.
            fragment.stopObservingRecordings();
            // Goes through the adapter's selected recordings; the fragment's lists are changed,
            // not this returned collection.
            for (Recording recording : fragment.adapter.getSelectedRecordings()) {
                File file = new File(recording.getFilePath());
                // The database row is deleted whether or not the file existed or its delete
                // succeeded.
                if (file.exists())
                    file.delete();
                // Deletes the row by id through the repository; the request is made for every
                // selected recording.
                fragment.recordingViewModel.repository.deleteRecording(recording.getId());
                // A recording is dropped from searchResults only when it is also in recordings.
                if (fragment.recordings.contains(recording)) {
                    fragment.recordings.remove(recording);
                    fragment.searchResults.remove(recording);
                }
            }
            // Observation resumes only after every selected item is gone.
            fragment.observeRecordings();
            // Empty shows the no-items text; otherwise the text and native ad layout are hidden.
            // The progress bar hides either way.
            if (fragment.recordings.isEmpty()) {
                // Both branches give the adapter the trimmed list and redraw all sections, then
                // differ only in which views show.
                fragment.adapter.setRecordings(fragment.recordings);
                fragment.adapter.notifyAllSectionsDataSetChanged();
                fragment.noItemText.setVisibility(View.VISIBLE);
                fragment.mainProgressBar.setVisibility(View.INVISIBLE);
            }
            else {
                fragment.adapter.setRecordings(fragment.recordings);
                fragment.adapter.notifyAllSectionsDataSetChanged();
                fragment.noItemText.setVisibility(View.GONE);
                fragment.mainProgressBar.setVisibility(View.INVISIBLE);
                fragment.nativeAdContainer.setVisibility(View.GONE);
            }
            // The dialog closes on both the permission and no-permission paths.
            InboxFragment.dismissDeleteDialog(fragment);
        } else {
            InboxFragment.dismissDeleteDialog(fragment);
        }
    }
}
