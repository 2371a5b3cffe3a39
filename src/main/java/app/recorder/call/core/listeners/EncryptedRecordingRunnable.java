/*
 * Finishes one encrypted recording on the history screen. It asks the media scanner to rescan the
 * file path, queues an UpdatePrivateRunnable on the database executor to mark the row private,
 * then drops the recording from the activity's list and refreshes the adapter.
 */
package app.recorder.call.core.listeners;

import android.content.Intent;
import android.net.Uri;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import java.io.File;

import app.db.UpdatePrivateRunnable;

/**
 * Runs after a recording was encrypted into the vault, as MediaScanTask does for the inbox: the
 * file is rescanned, the row marked private, and the recording leaves the shown list.
 */
public final class EncryptedRecordingRunnable implements Runnable {
    public final VideoHistoryActivity activity;
    public final Recording recording;

    public EncryptedRecordingRunnable(VideoHistoryActivity activity, Recording recording) {
        this.activity = activity;
        this.recording = recording;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(recording.getFilePath())));
            // Any failure in building or sending the scan broadcast is ignored, so the database
            // update below still runs.
            activity.sendBroadcast(intent);
        } catch (Exception e) {
        }
        // Runs on RecordingRoomDatabase's executor, because UpdatePrivateRunnable writes to the
        // database directly.
        RecordingRoomDatabase.executor.execute(new UpdatePrivateRunnable(activity.viewModel.repository, true, recording.getId()));
        // Removes by equals from the activity's list, which the adapter is then given again.
        activity.recordings.remove(recording);
        if (activity.adapter != null) {
            activity.adapter.updateItems(activity.recordings);
        }
    }
}
