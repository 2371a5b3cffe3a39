/*
 * Dialog button listener that does nothing; its single shared instance can be reused by any
 * dialog.
 */
package app.ui.recordings;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
