/*
 * Rebuilds the history screen's list each time the observed data delivers a list of Recording
 * objects. It keeps only entries whose hashed copy exists under the activity's encryptedPath,
 * reverses the survivors, hands them to the adapter and toggles the empty-state text. The
 * activity's recordings list is cleared and refilled in place, so anything holding that list
 * object sees the new contents.
 */
package app.history.listeners;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import common.util.FileUtils;
import app.history.adapter.VideoHistoryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class VideoListObserver implements Observer {

    public final VideoHistoryActivity activity;

    public VideoListObserver(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Recording> list = (List) obj;
        ArrayList<Recording> arrayList = activity.recordings;
        if (arrayList != null) {
            arrayList.clear();
        }
        ((MaterialProgressBar) activity.findViewCached(R.id.main_progress)).setVisibility(View.INVISIBLE);
        int size = list.size();
        int index = 0;
        // Keep only the recordings whose encrypted copy exists
        while (index < size) {
            int next = index + 1;
            File file = new File(list.get(index).getFilePath());
            // With encryptedPath "/x/enc/" and a hash "h1", the checked path is "/x/enc/h1"; the
            // prefix needs a trailing separator to reach the stored copy.
            String copyPath = Intrinsics.stringPlus(activity.encryptedPath, FileUtils.getFileHash(file));
            File copy = new File(copyPath);
            if (copy.exists()) {
                ArrayList<Recording> shown = activity.recordings;
                if (shown != null) {
                    shown.add(list.get(index));
                }
            }
            index = next;
        }
        if (activity.recordings.size() > 0) {
            ((AppCompatTextView) activity.findViewCached(R.id.no_file_txt)).setVisibility(View.GONE);
            // Reversing flips the delivered order: with input [A, B, C] where only A and C have
            // copies, the screen shows [C, A].
            Collections.reverse(activity.recordings);
            VideoHistoryAdapter videoHistoryAdapter = activity.adapter;
            if (videoHistoryAdapter != null) {
                ArrayList<Recording> shown = activity.recordings;
                Intrinsics.checkNotNull(shown);
                videoHistoryAdapter.updateItems(shown);
                // Without an adapter, the list is still filled and the empty-state text hidden,
                // but no rows are redrawn.
                return;
            }
            return;
        }
        ((AppCompatTextView) activity.findViewCached(R.id.no_file_txt)).setVisibility(View.VISIBLE);
    }
}
