package app.history.listeners;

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

/**
 * Rebuilds the activity's recordings from each new list emitted by the observed source.
 */
public final class VideoListObserver implements Observer {

    public final VideoHistoryActivity activity;

    public VideoListObserver(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Recording> list = (List) obj;
        VideoHistoryActivity videoHistoryActivity = this.activity;
        int i = VideoHistoryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(videoHistoryActivity, "this$0");
        ArrayList<Recording> arrayList = videoHistoryActivity.recordings;
        if (arrayList != null) {
            // Cleared first so repeated emissions replace the contents instead of piling up.
            arrayList.clear();
        }
        ((MaterialProgressBar) videoHistoryActivity.findViewCached(R.id.main_progress)).setVisibility(4);
        int size = list.size();
        int i2 = 0;
        // Keep only the recordings whose encrypted copy exists
        while (i2 < size) {
            int i3 = i2 + 1;
            File file = new File(list.get(i2).getFilePath());
            // Plain concatenation, so encryptedPath must end with a separator. For example
            // "/x/enc/" + "a.mp4" gives "/x/enc/a.mp4".
            String stringPlus = Intrinsics.stringPlus(videoHistoryActivity.encryptedPath, FileUtils.getFileHash(file));
            File file2 = new File(stringPlus);
            if (file2.exists()) {
                ArrayList<Recording> arrayList2 = videoHistoryActivity.recordings;
                if (arrayList2 != null) {
                    arrayList2.add(list.get(i2));
                }
            }
            i2 = i3;
        }
        if (videoHistoryActivity.recordings.size() > 0) {
            ((AppCompatTextView) videoHistoryActivity.findViewCached(R.id.no_file_txt)).setVisibility(8);
            // Reversed after filtering, so the adapter shows the kept items in the opposite order
            // to the emitted list.
            Collections.reverse(videoHistoryActivity.recordings);
            VideoHistoryAdapter videoHistoryAdapter = videoHistoryActivity.adapter;
            if (videoHistoryAdapter != null) {
                ArrayList<Recording> arrayList3 = videoHistoryActivity.recordings;
                Intrinsics.checkNotNull(arrayList3);
                videoHistoryAdapter.updateItems(arrayList3);
                // With no adapter yet, the filtered list is kept but nothing is redrawn.
                return;
            }
            return;
        }
        ((AppCompatTextView) videoHistoryActivity.findViewCached(R.id.no_file_txt)).setVisibility(0);
    }
}
