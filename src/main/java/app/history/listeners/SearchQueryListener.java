/*
 * Filters the history list from the search view's query, the same way RecordingFilterWatcher does
 * for a text field. Matches go to the adapter and hide the no-files text, and an empty result
 * shows that text. A null recordings list or a null filter result leaves the screen unchanged.
 */
package app.history.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.history.adapter.VideoHistoryAdapter;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

public final class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final VideoHistoryActivity activity;

    public SearchQueryListener(VideoHistoryActivity videoHistoryActivity) {
        activity = videoHistoryActivity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ArrayList<Recording> filtered;
        ArrayList<Recording> recordings = activity.recordings;
        if (recordings != null && (filtered = VideoHistoryActivity.filterRecordings(activity, recordings, query)) != null) {
            if (filtered.size() > 0) {
                ((AppCompatTextView) activity.findViewCached(R.id.no_file_txt)).setVisibility(View.GONE);
                VideoHistoryAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.updateItems(filtered);
                }
            } else {
                ((AppCompatTextView) activity.findViewCached(R.id.no_file_txt)).setVisibility(View.VISIBLE);
            }
        }
        // Both callbacks return false, so the search view keeps its own default handling after
        // this filtering.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
