package app.ui;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import app.crypto.SaveTask;

/**
 * Gives encryption callbacks and tasks a handle on the inbox fragment: the progress dialog follows
 * the task, each encrypted recording leaves the list, and the list is observed again at the end.
 */
public class InboxFragmentHolder implements SaveTask.SaveListener {
    public final InboxFragment fragment;

    public InboxFragmentHolder(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress, int total) {
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.progressBar.setMax(total);
        fragment.progressBar.setProgress(progress + 1);
        fragment.totalCountText.setText((progress + 1) + "/" + total);
    }

    @Override
    public void onRecordingSaved(Recording recording) {
        fragment.runOnUiThread(new MediaScanTask(this, recording));
    }

    @Override
    public void onComplete() {
        fragment.runOnUiThread(new DismissDialogRunnable(this));
        fragment.observeRecordings();
    }
}
