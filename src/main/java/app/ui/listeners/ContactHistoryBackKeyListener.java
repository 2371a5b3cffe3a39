/*
 * Intercepts key events on the contact history's delete dialog and handles only the Back key.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

/**
 * Back on the contact history's delete dialog closes the dialog.
 */
public class ContactHistoryBackKeyListener implements DialogInterface.OnKeyListener {
    public final ContactHistoryActivity activity;

    public ContactHistoryBackKeyListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is routed to the static dismissDeleteDialog and consumed by returning true; other
        // keys return false so the dialog processes them normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ContactHistoryActivity.dismissDeleteDialog(activity);
            return true;
        }
        return false;
    }
}
