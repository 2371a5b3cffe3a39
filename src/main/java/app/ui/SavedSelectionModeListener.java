/*
 * Keeps the saved screen in step with the adapter's selection mode. The flag is copied to
 * selectionMode and the top menu is shown while selecting. Leaving selection hides the menu and
 * resets selectedCount to 0, so the count shown by SavedItemSelectionCallback starts over.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

import app.ui.recordings.RecordingsSectionAdapter;

public final class SavedSelectionModeListener implements RecordingsSectionAdapter.OnSelectionChangedListener {


    public final SavedFragment savedFragment;

    public SavedSelectionModeListener(SavedFragment savedFragment) {

        this.savedFragment = savedFragment;
    }

    @Override
    public final void onSelectionChanged(boolean enabled) {
        savedFragment.selectionMode = enabled;
        if (enabled) {
            savedFragment.topMenuLayout.setVisibility(View.VISIBLE);
        } else {
            savedFragment.topMenuLayout.setVisibility(View.GONE);
            savedFragment.selectedCount = 0;
        }
    }
}
