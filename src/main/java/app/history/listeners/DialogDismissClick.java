/*
 * Click listener that cancels, rather than dismisses, the dialog it holds; with a null dialog the
 * click does nothing.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
