/*
 * Keeps the inbox screen in step with the adapter's selection mode. The flag is copied to
 * inSelectionMode and the top menu is shown while selecting. Leaving selection hides the menu and
 * resets selectedCount to 0, so the next selection counts from zero.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

import app.ui.recordings.RecordingsSectionAdapter;

public final class InboxSelectionModeListener implements RecordingsSectionAdapter.OnSelectionChangedListener {


    public final InboxFragment inboxFragment;

    public InboxSelectionModeListener(InboxFragment inboxFragment) {

        this.inboxFragment = inboxFragment;
    }

    @Override
    public final void onSelectionChanged(boolean enabled) {
        inboxFragment.inSelectionMode = enabled;
        if (enabled) {
            inboxFragment.topMenuLayout.setVisibility(View.VISIBLE);
        } else {
            inboxFragment.topMenuLayout.setVisibility(View.GONE);
            inboxFragment.selectedCount = 0;
        }
    }
}
