/*
 * The click handler for the contact history's delete dialog, which closes the dialog without
 * deleting anything.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

public class ContactHistoryDismissClickListener implements View.OnClickListener {

        /**
         * Passed to the static ContactHistoryActivity.dismissDeleteDialog; never called directly.
         */
        public final ContactHistoryActivity activity;

        public ContactHistoryDismissClickListener(ContactHistoryActivity historyActivity) {
            activity = historyActivity;
        }

        @Override
        public void onClick(View v) {
            // Cancel action of the delete dialog: closes it through the activity without deleting
            // anything.
            ContactHistoryActivity.dismissDeleteDialog(activity);
        }
    }
