/*
 * Handles keys on the contact list's dialog. Back closes the dialog through
 * ContactListActivity.dismissDialog; every other key is left to the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

/**
 * Key listener for the contact list dialog.
 */
public class ContactListBackKeyListener implements DialogInterface.OnKeyListener {

        /**
         * Passed to the static dismissDialog; the dialog argument of onKey is not used.
         */
        public final ContactListActivity activity;

        public ContactListBackKeyListener(ContactListActivity contactListActivity) {
            activity = contactListActivity;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back dismisses through the activity's helper; returning true consumes the key so the
            // dialog's default back handling does not also run.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ContactListActivity.dismissDialog(activity);
                return true;
            }
            // Returning false lets the dialog's own key handling proceed.
            return false;
        }
    }
