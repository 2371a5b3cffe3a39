/*
 * Deselects every saved recording on click by passing the fragment's adapter and false to
 * SavedFragment.setAllSelected.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.SavedFragment;

public class SavedClearSelectionClickListener implements View.OnClickListener {
    /**
     * Supplies both the adapter whose recordings list is checked and the setAllSelected call.
     */
    public final SavedFragment fragment;

    public SavedClearSelectionClickListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing on an empty list; otherwise passes the adapter and false to
        // setAllSelected.
        if (!fragment.adapter.recordings.isEmpty())
            fragment.setAllSelected(fragment.adapter, false);
    }
}
