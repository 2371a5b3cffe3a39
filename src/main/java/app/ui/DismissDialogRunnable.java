/*
 * Runnable that dismisses the progress dialog of the inbox fragment reached through the given
 * holder.
 */
package app.ui;

public class DismissDialogRunnable implements Runnable {

    public final InboxFragmentHolder dialogHolder;

    public DismissDialogRunnable(InboxFragmentHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        dialogHolder.fragment.progressDialog.dismiss();
    }
}
