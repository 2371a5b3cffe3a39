package app.ui.listeners;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

import java.util.Objects;

import app.model.ContactIndex;
import app.model.ContactPosition;
import app.text.StringHelper;
import app.ui.recordings.ContactsAdapter;

/**
 * A ContactPosition event turns selection mode on and toggles that row. A ContactIndex event
 * toggles a row only if selection mode is already on.
 */
public final class ContactSelectionListener implements Consumer<Object> {
    public final ContactListActivity contactListActivity;

    public ContactSelectionListener(ContactListActivity contactListActivity) {
        this.contactListActivity = contactListActivity;
    }

    @Override
    public final void accept(Object obj) {
        ContactListActivity contactListActivity = this.contactListActivity;
        int defaultIndex = ContactListActivity.DEFAULT_INDEX;
        Objects.requireNonNull(contactListActivity);
        if (obj instanceof ContactPosition) {
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ContactPosition) obj).position, " position"), new Object[0]);
            ContactsAdapter contactsAdapter = contactListActivity.adapter;
            // Turning selection mode on here is what lets later ContactIndex events toggle rows.
            if (!contactsAdapter.selectionMode) {
                contactsAdapter.setSelectionMode(true);
            }
            // A true result counts as newly selected. Otherwise the count drops, but never below
            // zero.
            if (contactListActivity.adapter.toggleSelection(((ContactPosition) obj).position)) {
                contactListActivity.selectedCount++;
            } else {
                int i = contactListActivity.selectedCount;
                if (i > 0) {
                    contactListActivity.selectedCount = i - 1;
                }
            }
            // The label is the count, a space, then the selected string resource.
            contactListActivity.selectedCountText.setText(contactListActivity.selectedCount + " " + contactListActivity.getString(R.string.selected));
        } else if (obj instanceof ContactIndex) {
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ContactIndex) obj).position, " position"), new Object[0]);
            ContactsAdapter contactsAdapter2 = contactListActivity.adapter;
            // Outside selection mode this event changes nothing, not even the label.
            if (contactsAdapter2.selectionMode) {
                if (contactsAdapter2.toggleSelection(((ContactIndex) obj).position)) {
                    contactListActivity.selectedCount++;
                } else {
                    int i2 = contactListActivity.selectedCount;
                    if (i2 > 0) {
                        contactListActivity.selectedCount = i2 - 1;
                    }
                }
                contactListActivity.selectedCountText.setText(contactListActivity.selectedCount + " " + contactListActivity.getString(R.string.selected));
            }
        }
    }
}
