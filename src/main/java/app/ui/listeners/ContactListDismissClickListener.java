/*
 * The cancel handler for the contact list dialog, which closes the dialog without changing the
 * contacts.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

public class ContactListDismissClickListener implements View.OnClickListener {

        /**
         * Passed to the static ContactListActivity.dismissDialog, the same helper the delete and
         * Back handlers use.
         */
        public final ContactListActivity activity;

        public ContactListDismissClickListener(ContactListActivity contactListActivity) {
            activity = contactListActivity;
        }

        @Override
        public void onClick(View v) {
            // Click handler that only closes the contact list dialog through the activity's static
            // helper.
            ContactListActivity.dismissDialog(activity);
        }
    }
