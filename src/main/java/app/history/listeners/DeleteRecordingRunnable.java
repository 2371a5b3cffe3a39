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
import app.db.UpdateSelectionRunnable;
import common.util.FileUtils;
import app.history.adapter.VideoHistoryAdapter;
import app.recording.util.MediaScanLogger;
import app.recording.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes one recording from the shown list, deletes its copy under SpDatabase.dbDirectory,
 * rescans the recordings folder and clears the recording's selection flag in the database.
 */
public final class DeleteRecordingRunnable implements Runnable {

    public final VideoHistoryActivity activity;
    public final Recording recording;

    public DeleteRecordingRunnable(VideoHistoryActivity videoHistoryActivity, Recording recording2) {
        this.activity = videoHistoryActivity;
        this.recording = recording2;
    }

    @Override
    public final void run() {
        VideoHistoryActivity videoHistoryActivity = this.activity;
        Recording recording2 = this.recording;
        Intrinsics.checkNotNullParameter(videoHistoryActivity, "this$0");
        Intrinsics.checkNotNullParameter(recording2, "$videoHistoryItems");
        // The search is closed before the list changes.
        if (((MaterialSearchView) videoHistoryActivity.findViewCached(R.id.search_view)).isSearchOpen()) {
            ((MaterialSearchView) videoHistoryActivity.findViewCached(R.id.search_view)).closeSearch();
        }
        ArrayList<Recording> arrayList = videoHistoryActivity.recordings;
        // With a null list, none of the steps below run: no file delete, no rescan, no database
        // update.
        if (arrayList != null) {
            // Removal uses Recording.equals and drops only the first match.
            arrayList.remove(recording2);
            VideoHistoryAdapter videoHistoryAdapter = videoHistoryActivity.adapter;
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.updateItems(arrayList);
            }
            SpDatabase.Companion companion = SpDatabase.Companion;
            // The copy is found by file name only, so two recordings with the same name in
            // different folders map to the same file.
            new File(Intrinsics.stringPlus(SpDatabase.dbDirectory, FileUtils.getFileHash(new File(recording2.getFilePath())))).delete();
            // The "/" is appended so the stored folder path always ends in a separator.
            String desFilePath = Intrinsics.stringPlus(PreferenceStore.getInstance(videoHistoryActivity).prefs.getString("recordingpath", ""), "/");
            Intrinsics.checkNotNullParameter(videoHistoryActivity, "context");
            Intrinsics.checkNotNullParameter(desFilePath, "desFilePath");
            File file2 = Environment.getExternalStorageDirectory();
            File imgPath = new File(desFilePath);
            // Rescan every file in the recordings folder
            if (imgPath.isDirectory()) {
                File[] files = imgPath.listFiles();
                if (files != null) {
                    int length = files.length;
                    int i = 0;
                    while (i < length) {
                        File file3 = files[i];
                        i++;
                        String path = file3.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "it.absolutePath");
                        if (!TextUtils.isEmpty(path)) {
                            MediaScannerConnection.scanFile(videoHistoryActivity, new String[]{path}, (String[]) null, MediaScanLogger.instance);
                        } else {
                            // Whole-storage fallback for an entry whose absolute path comes back
                            // empty.
                            videoHistoryActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(file2)));
                        }
                    }
                }
            }
            RecordingRepository recordingRepository = new RecordingRepository(videoHistoryActivity);
            int id = recording2.getId();
            RecordingRoomDatabase.PathPrefs companion2 = RecordingRoomDatabase.Companion;
            // Run on the database write executor so the UI thread does not wait on the write. The
            // flag is set to false for this recording's id.
            RecordingRoomDatabase.executor.execute(new UpdateSelectionRunnable(recordingRepository, false, id));
        }
    }
}
