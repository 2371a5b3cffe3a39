/*
 * Deletes the recordings in the held list through the history activity, then cancels the dialog if
 * one was given. The activity, list and dialog are all fixed when the listener is built.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import java.util.ArrayList;

/**
 * A listener which is specifically designed to process batch delete click only.
 */
public final class BatchDeleteListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;
    public final ArrayList list;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        VideoHistoryActivity historyActivity = activity;
        ArrayList list = this.list;
        Dialog dialog = this.dialog;
        // Deletion runs first, so the dialog stays open until deleteRecordings returns.
        historyActivity.deleteRecordings(list);
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public BatchDeleteListener(VideoHistoryActivity activity, ArrayList arrayList, Dialog dialog) {
        this.activity = activity;
        this.list = arrayList;
        this.dialog = dialog;
    }
}
