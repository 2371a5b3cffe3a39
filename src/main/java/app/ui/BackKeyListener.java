/*
 * Dialog key listener that closes the delete dialog through InboxFragment.dismissDeleteDialog when
 * the back key is pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final InboxFragment fragment;

    public BackKeyListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InboxFragment.dismissDeleteDialog(fragment);
            // Returning true consumes the back key; returning false for any other key leaves it to
            // the dialog's default handling.
            return true;
        }
        return false;
    }
}
