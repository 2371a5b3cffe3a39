/*
 * Confirms encryption from the history screen's yes/no dialog. A click shows progress, then asks
 * the activity to encrypt the stored items into the activity's encryptedPath, then closes the
 * dialog.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import java.util.ArrayList;

/**
 * Confirm button that starts processing the given items against the activity's processTarget.
 */
public final class EncryptConfirmClick implements View.OnClickListener {
    public final VideoHistoryActivity activity;
    /**
     * The list captured when the dialog was built, passed on to encryptRecordings as is.
     */
    public final ArrayList items;
    public final Dialog dialog;

    public EncryptConfirmClick(VideoHistoryActivity videoHistoryActivity, ArrayList arrayList, Dialog dialog) {
        activity = videoHistoryActivity;
        items = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // showProgressDialog runs before encryptRecordings. The dialog is cancelled only after both
        // return.
        activity.showProgressDialog();
        activity.encryptRecordings(activity.encryptedPath, items);
        // The dialog may be null, in which case only the encryption runs.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
