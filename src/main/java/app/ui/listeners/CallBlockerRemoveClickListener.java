/*
 * Removes the contacts selected in the adapter from the activity's blockedContacts list and writes
 * the list under the key_blocker preference. It then rebinds the adapter, shows or hides the empty
 * text and dismisses the dialog. The list is edited in place, so the stored value and the rebound
 * adapter both get the shortened list.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallBlockerActivity;
import com.peltanor.callrecorder.forandroid.model.Contact;

import app.media.PreferenceStore;
import app.text.StringHelper;

public class CallBlockerRemoveClickListener implements View.OnClickListener {

        public final CallBlockerActivity activity;

        public CallBlockerRemoveClickListener(CallBlockerActivity callBlockerActivity) {
            activity = callBlockerActivity;
        }

        @Override
        public void onClick(View v) {
            Timber.d(StringHelper.appendListSize(activity.blockedContacts, new StringBuilder(), " size"));
            for (Contact contact : activity.contactAdapter.getSelectedContacts()) {
                // The contains check relies on Contact's equals, so a selected contact with no
                // equal entry is skipped. If the list holds duplicates, only the first match is
                // removed.
                if (activity.blockedContacts.contains(contact)) {
                    activity.blockedContacts.remove(contact);
                }
            }

            // The whole remaining list is written back, so the stored value matches what the
            // adapter is given next.
            PreferenceStore.getInstance(activity).putObjectList(activity.getString(R.string.key_blocker), activity.blockedContacts);
            activity.contactAdapter.setContacts(activity.blockedContacts);
            Timber.d(StringHelper.appendListSize(activity.blockedContacts, new StringBuilder(), " size"));
            activity.contactAdapter.notifyDataSetChanged();
            // The empty text appears once the last blocked contact is gone.
            if (activity.blockedContacts.isEmpty()) {
                activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setVisibility(View.GONE);
            }

            CallBlockerActivity.dismissDialog(activity);
        }
    }
