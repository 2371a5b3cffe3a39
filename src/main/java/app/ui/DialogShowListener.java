/*
 * Click handler that shows the inbox fragment's delete dialog, and does nothing when the dialog is
 * null or already on screen.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public final class DialogShowListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public DialogShowListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        Dialog dialog = fragment.deleteDialog;
        if (dialog != null && !dialog.isShowing()) {
            fragment.deleteDialog.show();
        }

    }
}
