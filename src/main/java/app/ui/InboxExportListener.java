/*
 * On a click, exports the inbox's selected recordings to the fragment's storage path by running a
 * SaveTask over them. Recording observation is paused before anything else. If the target
 * directory is missing and cannot be created, a toast is shown and observation resumes at once,
 * with no task started. The task gets a holder wrapping the fragment, which it can use to reach
 * the fragment's progress dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.crypto.SaveTask;

import java.io.File;
import java.util.ArrayList;

public class InboxExportListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public InboxExportListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String dstPath = fragment.storagePath;
        ArrayList<Recording> selectedRecordings = fragment.adapter.getSelectedRecordings();

        File dir = new File(dstPath);
        // Observation is stopped here; the task's end resumes it, or the failure below does.
        fragment.stopObservingRecordings();
        InboxFragmentHolder dialogHolder = new InboxFragmentHolder(fragment);
        if (!dir.exists()) {
            // mkdirs returns false when the directory chain could not be made, and in that case no
            // export is attempted.
            boolean isCreated = dir.mkdirs();
            if (isCreated) {
                // The task is kept in saveTask before it is executed on the selection.
                fragment.saveTask = new SaveTask(fragment, dstPath, dialogHolder);
                fragment.saveTask.execute(selectedRecordings);
            } else {
                Toast.makeText(fragment, fragment.activity.getString(R.string.went_wrong), Toast.LENGTH_LONG).show();
                fragment.observeRecordings();
            }
        } else {
            // The directory already exists, so the same task is started without creating anything.
            fragment.saveTask = new SaveTask(fragment, dstPath, dialogHolder);
            fragment.saveTask.execute(selectedRecordings);
        }
    }
}
