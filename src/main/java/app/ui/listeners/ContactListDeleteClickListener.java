/*
 * Confirms deletion in the contact list dialog. The adapter's selected contacts are removed from
 * the activity's contacts list, and the reduced list is stored in PreferenceStore and pushed back
 * into the adapter. The empty-state text is then updated and the dialog closed. The activity's
 * contacts list is shared state: it is edited in place and then handed to both the store and the
 * adapter.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;
import com.peltanor.callrecorder.forandroid.model.Contact;

import app.media.PreferenceStore;
import app.text.StringHelper;

public class ContactListDeleteClickListener implements View.OnClickListener {

        public final ContactListActivity activity;

        public ContactListDeleteClickListener(ContactListActivity contactListActivity) {
            activity = contactListActivity;
        }

        @Override
        public void onClick(View v) {
            // Logs the list size before deletion; the matching log after saving shows how many
            // contacts were removed.
            Timber.d(StringHelper.appendListSize(activity.contacts, new StringBuilder(), " size"));
            // Removes every selected contact from the contact list; contains and remove rely on
            // Contact equality.
            for (Contact contact : activity.adapter.getSelectedContacts()) {
                // A selected contact not in the list is skipped. remove drops only the first equal
                // entry, so with two equal entries one remains.
                if (activity.contacts.contains(contact)) {
                    activity.contacts.remove(contact);
                }
            }

            // The reduced list is saved under key_contacts before the adapter is refreshed, so
            // stored and displayed lists match.
            PreferenceStore.getInstance(activity).putObjectList(activity.getString(R.string.key_contacts), activity.contacts);
            activity.adapter.setContacts(activity.contacts);
            Timber.d(StringHelper.appendListSize(activity.contacts, new StringBuilder(), " size"));
            // notifyDataSetChanged redraws the whole list, since rows are not tracked individually
            // here.
            activity.adapter.notifyDataSetChanged();
            // The empty text is shown only when no contact is left; the dialog is closed
            // last, after the list and views are updated.
            if (activity.contacts.isEmpty()) {
                activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setVisibility(View.GONE);
            }

            ContactListActivity.dismissDialog(activity);
        }
    }
