/*
 * Mirrors the adapter's selection-mode flag into the contact history activity and shows or hides
 * its top menu to match.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.ContactHistoryActivity;

import app.ui.recordings.RecordingsSectionAdapter;

/**
 * Keeps the contact history screen's top menu in step with selection mode.
 */
public final class ContactHistorySelectionChangeListener implements RecordingsSectionAdapter.OnSelectionChangedListener {
    public final ContactHistoryActivity activity;

    public ContactHistorySelectionChangeListener(ContactHistoryActivity contactHistoryActivity) {
        this.activity = contactHistoryActivity;
    }

    @Override // app.ui.recordings.RecordingsSectionAdapter.OnSelectionChangedListener
    public final void onSelectionChanged(boolean selected) {
        // The activity's selectionMode field is updated first, both on entering and on leaving, so
        // it matches the last value the adapter reported.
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
