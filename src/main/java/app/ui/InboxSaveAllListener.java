/*
 * On a click, marks each selected inbox recording as saved by queueing one UpdateSavedRunnable per
 * recording on the database executor. Without storage permission the click does nothing.
 * Observation of recordings is stopped before the updates are queued and resumed right after
 * queueing, possibly while the executor is still running them.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.RecordingRepository;
import app.db.UpdateSavedRunnable;
import app.ui.base.AppUtilsKt;

import java.util.ArrayList;

public class InboxSaveAllListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public InboxSaveAllListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // hasStoragePermission only checks on API 23 to 32, so on other versions this never
        // returns early.
        if (!AppUtilsKt.hasStoragePermission(fragment)) {
            return;
        }
        Toast.makeText(fragment.activity, fragment.getString(R.string.save), Toast.LENGTH_SHORT).show();

        ArrayList<Recording> selectedRecordings = fragment.adapter.getSelectedRecordings();
        fragment.stopObservingRecordings();

        for (Recording recording : selectedRecordings) {
            RecordingRepository repository = fragment.recordingViewModel.repository;
            // Each runnable gets the repository, true, and the recording's id, so one update per
            // selected recording is queued.
            RecordingRoomDatabase.executor.execute(new UpdateSavedRunnable(repository, true, recording.getId()));

        }
        fragment.observeRecordings();
    }
}
