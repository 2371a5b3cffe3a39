/*
 * Deletes the held recordings through the history activity, then cancels the confirm dialog if one
 * was given. The activity, list and dialog are fixed at construction.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import java.util.ArrayList;

/**
 * A listener which is specifically designed to process delete confirm click only.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;
    public final ArrayList list;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        VideoHistoryActivity historyActivity = activity;
        ArrayList list = this.list;
        Dialog dialog = this.dialog;
        // The dialog is cancelled only after deleteRecordings returns.
        historyActivity.deleteRecordings(list);
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public DeleteConfirmListener(
            VideoHistoryActivity activity,
            ArrayList arrayList,
            Dialog dialog) {
        this.activity = activity;
        this.list = arrayList;
        this.dialog = dialog;
    }
}
