/*
 * Dialog key listener for the storage screen: Back closes the reset dialog and is consumed, and
 * any other key is passed on by returning false.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.StorageActivity;

public class StorageBackKeyListener implements DialogInterface.OnKeyListener {
    public final StorageActivity activity;

    public StorageBackKeyListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StorageActivity.dismissResetDialog(activity);
            return true;
        }
        return false;
    }
}
