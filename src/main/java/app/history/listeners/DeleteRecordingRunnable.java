/*
 * Each step runs in this order: close the search, shrink the in-memory list and refresh the
 * adapter, delete the stored copy, rescan the recordings folder, then queue a database update. The
 * copy's name is the value FileUtils.getFileHash returns for the original file, appended directly
 * to SpDatabase.dbDirectory, so that directory string has to end with a separator for the path to
 * match. The database update is handed to an executor, so it can finish after run returns.
 */
package app.history.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.db.RecordingRepository;
import app.db.UpdatePrivateRunnable;
import common.util.FileUtils;
import app.history.adapter.VideoHistoryAdapter;
import app.recording.util.MediaScanLogger;
import app.recording.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes one recording from the shown list, deletes its copy under SpDatabase.dbDirectory,
 * rescans the recordings folder and clears the recording's private flag in the database.
 */
public final class DeleteRecordingRunnable implements Runnable {

    public final VideoHistoryActivity activity;
    public final Recording recording;

    public DeleteRecordingRunnable(VideoHistoryActivity videoHistoryActivity, Recording recording) {
        this.activity = videoHistoryActivity;
        this.recording = recording;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(recording, "$videoHistoryItems");
        if (((MaterialSearchView) activity.findViewCached(R.id.search_view)).isSearchOpen()) {
            ((MaterialSearchView) activity.findViewCached(R.id.search_view)).closeSearch();
        }
        ArrayList<Recording> arrayList = activity.recordings;
        if (arrayList != null) {
            arrayList.remove(recording);
            VideoHistoryAdapter videoHistoryAdapter = activity.adapter;
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.updateItems(arrayList);
            }
            // For example, with dbDirectory "/data/x/" and a hash "h1", the file deleted is
            // "/data/x/h1"; the original recording file itself is left in place.
            new File(Intrinsics.stringPlus(SpDatabase.dbDirectory, FileUtils.getFileHash(new File(recording.getFilePath())))).delete();
            // The folder to rescan comes from the saved recordingpath preference, with a slash
            // appended.
            String desFilePath = Intrinsics.stringPlus(PreferenceStore.getInstance(activity).prefs.getString("recordingpath", ""), "/");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(desFilePath, "desFilePath");
            // storageRoot is only used by the fallback broadcast inside the loop.
            File storageRoot = Environment.getExternalStorageDirectory();
            File folder = new File(desFilePath);
            // Rescan every file in the recordings folder
            if (folder.isDirectory()) {
                // listFiles returns null when the folder cannot be read, which skips the scan
                // entirely; subfolders are listed but not entered.
                File[] files = folder.listFiles();
                if (files != null) {
                    int length = files.length;
                    int i = 0;
                    while (i < length) {
                        File file = files[i];
                        i++;
                        String path = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "it.absolutePath");
                        if (!TextUtils.isEmpty(path)) {
                            // Each file is scanned on its own with no MIME type given, so the
                            // scanner works from the file extension; MediaScanLogger receives each
                            // completion callback.
                            MediaScannerConnection.scanFile(activity, new String[]{path}, (String[]) null, MediaScanLogger.instance);
                        } else {
                            // For an empty path, a media-mounted broadcast for the whole external
                            // storage root is sent instead of a single-file scan.
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(storageRoot)));
                        }
                    }
                }
            }
            RecordingRepository recordingRepository = new RecordingRepository(activity);
            int id = recording.getId();
            // The id is read here so the queued task holds a plain int, and the update runs on the
            // Room executor rather than the calling thread.
            RecordingRoomDatabase.executor.execute(new UpdatePrivateRunnable(recordingRepository, false, id));
        }
    }
}
