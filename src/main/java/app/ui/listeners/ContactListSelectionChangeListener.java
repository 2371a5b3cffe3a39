/*
 * Mirrors the contacts adapter's selection-mode changes into ContactListActivity, storing the flag
 * and showing the top menu only while selection mode is on.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactListActivity;

import app.ui.recordings.ContactsAdapter;

/**
 * Keeps the contact list's top menu in step with selection mode.
 */
public final class ContactListSelectionChangeListener implements ContactsAdapter.OnSelectionChangedListener {
    public final ContactListActivity activity;

    public ContactListSelectionChangeListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    @Override // app.ui.recordings.ContactsAdapter.OnSelectionChangedListener
    public final void onSelectionChanged(boolean selected) {
        // The flag is stored before the views change on both paths, so the activity's
        // selectionMode matches the latest callback.
        activity.selectionMode = selected;
        if (selected) {
            activity.topMenu.setVisibility(View.VISIBLE);
        } else {
            // Leaving selection mode resets the count to zero. Entering it keeps the current
            // count.
            activity.topMenu.setVisibility(View.GONE);
            activity.selectedCount = 0;
        }
    }
}
