/*
 * Cancels the given dialog on click, or does nothing if the dialog is null. Because it cancels
 * rather than dismisses, any cancel listener on the dialog also runs.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

public final class SecurityDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public SecurityDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
