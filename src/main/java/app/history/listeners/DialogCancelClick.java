/*
 * Click listener that cancels the dialog it was built with; a null dialog makes the click do
 * nothing.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
