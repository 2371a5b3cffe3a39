/*
 * Opens the history activity's MaterialSearchView, found by its id through findViewCached, when
 * the view is clicked. Passing true asks showSearch to animate the opening.
 */
package app.history.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * A listener which is specifically designed to open search box only.
 */
public final class SearchOpenListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        VideoHistoryActivity historyActivity = activity;
        ((MaterialSearchView) historyActivity.findViewCached(R.id.search_view))
                .showSearch(true);
    }

    public SearchOpenListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }
}
