package app.history.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * A listener which is specifically designed to process dialog dismiss click only.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * A null dialog makes the click do nothing. cancel() also runs the dialog's cancel listener,
     * if one is set.
     */
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
