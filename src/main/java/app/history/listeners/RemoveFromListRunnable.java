/*
 * Drops one recording from the history screen's in-memory list and refreshes the adapter, without
 * touching any file or database record. An open search view is closed first; when the activity's
 * list is null, nothing else happens.
 */
package app.history.listeners;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.history.adapter.VideoHistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RemoveFromListRunnable implements Runnable {

    public final VideoHistoryActivity activity;
    public final Recording recording;

    public RemoveFromListRunnable(VideoHistoryActivity videoHistoryActivity, Recording recording) {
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
            // remove matches by Recording equality and removes only the first match; a recording
            // missing from the list leaves it unchanged, though updateItems below still redraws
            // every row.
            arrayList.remove(recording);
            VideoHistoryAdapter videoHistoryAdapter = activity.adapter;
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.updateItems(arrayList);
            }
        }
    }
}
