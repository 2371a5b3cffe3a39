package app.history.listeners;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing, shared through the single static instance.
 */
public final class DialogDismissLogger implements DialogInterface.OnDismissListener {
    public static final DialogDismissLogger instance = new DialogDismissLogger();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
