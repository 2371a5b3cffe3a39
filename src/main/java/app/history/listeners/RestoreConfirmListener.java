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

    /**
     * Shows the progress dialog first, so its title and detail views can be found and relabelled
     * for restoring.
     */
    @Override
    public final void onClick(View view) {
        VideoHistoryActivity historyActivity = activity;
        ArrayList it1 = list;
        Dialog dialog = this.dialog;
        historyActivity.showProgressDialog();
        // Each view is null-checked because the dialog or the view may be absent.
        View encrypting = historyActivity.progressDialog == null ? null : historyActivity.progressDialog.findViewById(R.id.dl_title_txt);
        if (encrypting != null) {
            String Restore = historyActivity.getString(R.string.restore);
            ((AppCompatTextView) encrypting).setText(Restore);
        }
        View decrypting1 = historyActivity.progressDialog == null ? null : historyActivity.progressDialog.findViewById(R.id.dl_detail_txt);
        if (decrypting1 != null) {
            String Restoring = historyActivity.getString(R.string.restore_process);
            ((AppCompatTextView) decrypting1).setText(Restoring);
        }
        // Decrypts the listed items into recordingPath, and only then closes the confirm dialog.
        historyActivity.decryptToDirectory(
                historyActivity.recordingPath,
                it1);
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
