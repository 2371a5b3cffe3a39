/*
 * Click listener that cancels the dialog it holds instead of hiding it; with a null dialog the
 * click does nothing.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogHideClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogHideClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
