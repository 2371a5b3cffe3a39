/*
 * Receives row events from a stream and keeps the contact list screen's selection state in step
 * with its adapter. It reads and writes three pieces of shared activity state: the adapter's
 * selection mode, the activity's selectedCount and the count label. Both branches raise the count
 * when toggleSelection returns true and lower it otherwise.
 */
package app.ui.listeners;

import io.reactivex.functions.Consumer;

import timber.log.Timber;
import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

import app.model.ClickedContact;
import app.model.SelectedContact;
import app.text.StringHelper;
import app.ui.recordings.ContactsAdapter;

/**
 * A SelectedContact event turns selection mode on and toggles that row. A ClickedContact event
 * toggles a row only if selection mode is already on.
 */
public final class ContactSelectionListener implements Consumer<Object> {
    /**
     * Held so events can reach the adapter, the counter and the label that this activity owns.
     */
    public final ContactListActivity activity;

    public ContactSelectionListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    /**
     * Items that are neither of the two event types are ignored.
     */
    @Override
    public final void accept(Object item) {
        if (item instanceof SelectedContact) {
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((SelectedContact) item).position, " position"));
            ContactsAdapter contactsAdapter = activity.adapter;
            // Turning selection mode on here is what lets later ClickedContact events toggle rows.
            if (!contactsAdapter.selectionMode) {
                contactsAdapter.setSelectionMode(true);
            }
            if (activity.adapter.toggleSelection(((SelectedContact) item).position)) {
                activity.selectedCount++;
            } else if (activity.selectedCount > 0) {
                activity.selectedCount--;
            }
            // The label joins the count and the localized suffix, for example 3 and the selected
            // string give "3 " followed by that string.
            activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
        } else if (item instanceof ClickedContact) {
            Timber.i(StringHelper.appendIntAndString(new StringBuilder(), ((ClickedContact) item).position, " position"));
            ContactsAdapter contactsAdapter = activity.adapter;
            // Outside selection mode a plain click changes neither the count nor the label.
            if (contactsAdapter.selectionMode) {
                if (contactsAdapter.toggleSelection(((ClickedContact) item).position)) {
                    activity.selectedCount++;
                } else if (activity.selectedCount > 0) {
                    activity.selectedCount--;
                }
                activity.selectedCountText.setText(activity.selectedCount + " " + activity.getString(R.string.selected));
            }
        }
    }
}
