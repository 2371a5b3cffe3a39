/*
 * The cancel control of the storage screen's reset dialog, forwarding clicks to the static
 * StorageActivity.dismissResetDialog.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.StorageActivity;

/**
 * Any click just dismisses the reset dialog and leaves the stored recording path unchanged.
 */
public class StorageDismissClickListener implements View.OnClickListener {
    /**
     * Passed to the static helper rather than called directly.
     */
    public final StorageActivity activity;

    public StorageDismissClickListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorageActivity.dismissResetDialog(activity);
    }
}
