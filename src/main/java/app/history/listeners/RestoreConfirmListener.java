/*
 * Starts a restore of the held recordings. It shows the activity's progress dialog and sets its
 * title and detail text to the restore strings. It then asks the activity to decrypt the list into
 * its recordingPath and cancels the confirm dialog.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import java.util.ArrayList;

/**
 * A listener which is specifically designed to process restore confirm click only.
 */
public final class RestoreConfirmListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;
    public final ArrayList list;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        VideoHistoryActivity historyActivity = activity;
        ArrayList recordings = list;
        Dialog dialog = this.dialog;
        // showProgressDialog runs first so that progressDialog exists before its title and detail
        // views are looked up. If progressDialog is still null, both lookups give null and both
        // text steps are skipped.
        historyActivity.showProgressDialog();
        View titleView = historyActivity.progressDialog == null ? null : historyActivity.progressDialog.findViewById(R.id.dl_title_txt);
        if (titleView != null) {
            String restore = historyActivity.getString(R.string.restore);
            ((AppCompatTextView) titleView).setText(restore);
        }
        View detailView = historyActivity.progressDialog == null ? null : historyActivity.progressDialog.findViewById(R.id.dl_detail_txt);
        if (detailView != null) {
            String restoring = historyActivity.getString(R.string.restore_process);
            ((AppCompatTextView) detailView).setText(restoring);
        }
        historyActivity.decryptToDirectory(
                historyActivity.recordingPath,
                recordings);
        // The confirm dialog closes only after decryptToDirectory returns.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public RestoreConfirmListener(
            VideoHistoryActivity activity,
            ArrayList arrayList,
            Dialog dialog) {
        this.activity = activity;
        this.list = arrayList;
        this.dialog = dialog;
    }
}
