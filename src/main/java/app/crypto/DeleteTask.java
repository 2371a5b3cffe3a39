/*
 * An AsyncTask that works through a list of recordings on a background thread and, for each one in
 * turn, deletes its stored file and then its database row. Progress and completion go to an
 * optional DeleteListener on the main thread through the AsyncTask callbacks. Only the first list
 * passed to execute is read.
 */
package app.crypto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.RecordingRepository;

import common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * For each recording, deletes the stored copy named by its file hash and then removes its row from
 * the repository.
 */
public final class DeleteTask extends AsyncTask<ArrayList<Recording>, Integer, String> {
    /**
     * Set once in the constructor. A file name is appended to it with no separator added.
     */
    public final String folderPath;
    /**
     * Set in doInBackground and read in onProgressUpdate, which runs later on the main thread.
     */
    public int total;
    public Context context;
    public DeleteListener listener;

    public DeleteTask(Context context, DeleteListener listener) {
        this.context = context;
        this.listener = listener;
        folderPath = RecordingRoomDatabase.Companion.getDePath(context);
    }

    @Override
    public String doInBackground(ArrayList<Recording>... params) {
        ArrayList<Recording> recordingArrayList = new ArrayList<>();
        // Copied, so later changes to the caller's list do not affect the loop.
        recordingArrayList.addAll(params[0]);
        total = recordingArrayList.size();

        int count = 0;
        for (Recording recording : recordingArrayList) {
            if(isCancelled()){
                // After cancellation AsyncTask calls onCancelled instead of onPostExecute, so
                // onComplete is not called.
                return  "EncryptSuccess";
            }
            try {
                // Each recording takes at least 50 ms, so 20 recordings take at least one second.
                Thread.sleep(50);
            } catch (Exception e) {
            }
            // The hash names the stored copy, so it must be taken from the recording's file as it
            // was when saved.
            String name = FileUtils.getFileHash(new File(recording.getFilePath()));
            File file = new File(folderPath+name);
            // The result is ignored, so a missing copy does not stop the row from being removed.
            file.delete();
            // Let the media scanner pick up the removed file
            try {
                // Failures while notifying the media scanner are ignored and the loop continues.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
            // The listener is told before the row is deleted.
            if (listener != null)
                listener.onRecordingDeleted(recording);

            // The row is removed by id whether or not the file existed.
            new RecordingRepository(context).deleteRecording(recording.getId());
            // Published before the increment, so the first value is 0 and the last is total - 1.
            publishProgress(count);
            count++;
        }
        return "EncryptSuccess";
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread after the whole list has been processed, so an empty list still
        // gets onComplete.
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        // With 3 recordings, total is 3 and the listener gets onProgress(0, 3), (1, 3), (2, 3).
        Integer progress = values[0];
        if (progress != null) {
            if (listener != null)
                listener.onProgress(progress, total);
        }
    }


    public interface DeleteListener {

        void onRecordingDeleted(Recording recording);

        void onProgress(int progress, int total);

        void onComplete();
    }
}
