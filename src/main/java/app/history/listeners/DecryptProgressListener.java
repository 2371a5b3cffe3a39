/*
 * Reacts to a decrypt task's callbacks on behalf of the video history activity. onProgress writes
 * the count into the bar and count text of the activity's progress dialog, looking each view up
 * again and skipping it when the dialog or view is absent. onComplete closes that dialog after a
 * short delay and reloads the recordings. onRecordingDecrypted hands the decrypted recording to a
 * player screen.
 */
package app.history.listeners;

import timber.log.Timber;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.crypto.DecryptTask;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DecryptProgressListener implements DecryptTask.DecryptListener {
    public final VideoHistoryActivity activity;
    public final String filePath;

    public DecryptProgressListener(VideoHistoryActivity videoHistoryActivity, String filePath) {
        activity = videoHistoryActivity;
        this.filePath = filePath;
    }

    /**
     * index is treated as zero-based: index=2, total=5 sets the bar to 3 of 5 and shows
     * "3/5".
     */
    @Override
    public void onProgress(int index, int total) {
        Dialog progressDialog;
        ProgressBar progressBar = null;
        Timber.d("Path: " + index + "/" + total);
        // The maximum is set before the progress, because ProgressBar clamps a progress value to
        // its current maximum.
        ProgressBar maxBar = (activity.progressDialog == null || (progressDialog = activity.progressDialog) == null) ? null : (MaterialProgressBar) progressDialog.findViewById(R.id.dl_progress);
        if (maxBar != null) {
            maxBar.setMax(total);
        }
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            progressBar = (MaterialProgressBar) dialog.findViewById(R.id.dl_progress);
        }
        if (progressBar != null) {
            progressBar.setProgress(index + 1);
        }
        Dialog countDialog = activity.progressDialog;
        TextView bottomText = countDialog != null ? (TextView) countDialog.findViewById(R.id.dl_total_count_txt) : null;
        if (bottomText == null) {
            return;
        }
        bottomText.setText((index + 1) + "/" + total);
    }

    @Override
    public void onComplete() {
        // new Handler() binds to the calling thread's looper, so onComplete must be called on a
        // thread that has one. The 500 ms delay keeps the final count on screen briefly before the
        // dialog goes away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 500L);
        // The reload starts at once rather than after the delay, so the list can refresh while the
        // dialog is still showing.
        activity.observeRecordings();
    }

    @Override
    public void onRecordingDecrypted(Recording recording) {
        try {
            // The player class is found by name at run time. The recording goes in the "file_path"
            // extra alongside the "activity" extra and the "type_decrypt" action, and the result
            // comes back to the activity under request code 1122.
            activity.startActivityForResult(new Intent(activity, Class.forName("com.peltanor.callrecorder.forandroid.activity.PlayerActivity")).putExtra("file_path", recording).putExtra("activity", "videoHistoryItems").setAction("type_decrypt"), 1122);
        } catch (ClassNotFoundException e) {
            // A missing class is passed on unchanged through rethrow, so the checked
            // ClassNotFoundException leaves this callback without a throws clause.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
