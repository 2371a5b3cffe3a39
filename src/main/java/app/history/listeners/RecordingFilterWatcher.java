/*
 * Filters the history list as text is typed into a field. Each change passes the activity's full
 * recordings list and the new text to VideoHistoryActivity.filterRecordings. If there are matches,
 * it hides the no-files text and gives them to the adapter; if nothing matched, it shows that
 * text.
 */
package app.history.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.history.adapter.VideoHistoryAdapter;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;

public final class RecordingFilterWatcher implements TextWatcher {
    public final VideoHistoryActivity activity;

    public RecordingFilterWatcher(VideoHistoryActivity videoHistoryActivity) {
        activity = videoHistoryActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ArrayList<Recording> filtered;
        ArrayList<Recording> recordings = activity.recordings;
        // Until the recordings are loaded the list is null, and typing is ignored.
        if (recordings == null) {
            return;
        }
        VideoHistoryActivity videoHistoryActivity = activity;
        if ((filtered = VideoHistoryActivity.filterRecordings(videoHistoryActivity, recordings, String.valueOf(text))) == null) {
            return;
        }
        // With zero matches the adapter is not touched, so the previous results stay loaded behind
        // the visible no-files message.
        if (filtered.size() > 0) {
            ((AppCompatTextView) videoHistoryActivity.findViewCached(R.id.no_file_txt)).setVisibility(View.GONE);
            VideoHistoryAdapter adapter = videoHistoryActivity.adapter;
            if (adapter != null) {
                adapter.updateItems(filtered);
                return;
            }
            return;
        }
        ((AppCompatTextView) videoHistoryActivity.findViewCached(R.id.no_file_txt)).setVisibility(View.VISIBLE);
    }
}
