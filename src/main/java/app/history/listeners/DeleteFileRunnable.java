/*
 * Removes one recording from the history screen's list, deletes its file from disk, then asks the
 * media scanner to rescan that path so the media store can drop the entry. An open search view is
 * closed first, and the adapter is pointed at the edited list; when the activity's list is null,
 * nothing after the search close happens.
 */
package app.history.listeners;

import android.content.Intent;
import android.net.Uri;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.history.adapter.VideoHistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFileRunnable implements Runnable {

    public final VideoHistoryActivity activity;
    public final Recording recording;

    public DeleteFileRunnable(VideoHistoryActivity videoHistoryActivity, Recording recording) {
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
            // remove matches by Recording equality and takes out only the first match; if nothing
            // matches, the list is unchanged but the file below is still deleted.
            arrayList.remove(recording);
            VideoHistoryAdapter videoHistoryAdapter = activity.adapter;
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.updateItems(arrayList);
            }
            String filePath = recording.getFilePath();
            Intrinsics.checkNotNull(filePath);
            // The scan broadcast below is sent whether or not this delete succeeded.
            new File(filePath).delete();
            String filePath2 = recording.getFilePath();
            File file = new File(filePath2);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(file, "file");
            try {
                // The scan request points at a path that should no longer exist, so the scanner
                // can drop its record. Any exception from building or sending the broadcast is
                // swallowed, so it never reaches the caller.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                activity.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
    }
}
