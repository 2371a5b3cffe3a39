package app.history.listeners;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.history.adapter.VideoHistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Drops one recording from the shown list and redraws. It does not touch files or the database.
 */
public final class RemoveFromListRunnable implements Runnable {

    public final VideoHistoryActivity activity;
    public final Recording recording;

    public RemoveFromListRunnable(VideoHistoryActivity videoHistoryActivity, Recording recording2) {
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
        if (arrayList != null) {
            // Removal uses Recording.equals and drops only the first match.
            arrayList.remove(recording2);
            VideoHistoryAdapter videoHistoryAdapter = videoHistoryActivity.adapter;
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.updateItems(arrayList);
            }
        }
    }
}
