/*
 * Click listener that sends a view tap to the history activity's back-press handling, so the
 * tapped view acts like the system back action.
 */
package app.history.listeners;

import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

public final class BackPressClick implements View.OnClickListener {
    public final VideoHistoryActivity activity;

    public BackPressClick(VideoHistoryActivity videoHistoryActivity) {
        activity = videoHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
