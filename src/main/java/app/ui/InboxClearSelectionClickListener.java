/*
 * Clears the selection of every item in the inbox list through the fragment's setAllSelected.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public final class InboxClearSelectionClickListener implements View.OnClickListener{

    /**
     * Supplies both the adapter whose list is checked and the setAllSelected call.
     */
    public final InboxFragment fragment;

    public InboxClearSelectionClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing on an empty list; setAllSelected runs only when the adapter has recordings.
        if (!fragment.adapter.recordings.isEmpty())
            fragment.setAllSelected(fragment.adapter, false);
    }

}
