/*
 * A dismiss listener whose onDismiss ignores the dialog and does nothing.
 */
package app.history.listeners;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing, shared through the single static instance.
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    /**
     * One shared instance, since the listener holds no state.
     */
    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
