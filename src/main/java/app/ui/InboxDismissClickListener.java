/*
 * Closes the inbox delete dialog without deleting anything, through
 * InboxFragment.dismissDeleteDialog.
 */
package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class InboxDismissClickListener implements View.OnClickListener {
    /**
     * The fragment whose delete dialog is closed.
     */
    public final InboxFragment fragment;

    public InboxDismissClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the delete dialog the same way the back key does.
        InboxFragment.dismissDeleteDialog(fragment);
    }
}
