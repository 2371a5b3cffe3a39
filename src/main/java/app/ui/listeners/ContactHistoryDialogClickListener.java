/*
 * Shows the contact history's prepared delete dialog on click, if one exists and is not already
 * visible.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

/**
 * The contact history's delete icon: asks to delete the selected recordings.
 */
public class ContactHistoryDialogClickListener implements View.OnClickListener {
    public final ContactHistoryActivity activity;

    public ContactHistoryDialogClickListener(ContactHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = activity.deleteDialog;
        // The isShowing check stops repeated taps from calling show again, and a null deleteDialog
        // makes the click do nothing. Clicks are also dropped while isClickAllowed is false.
        if (MainActivity.isClickAllowed() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
