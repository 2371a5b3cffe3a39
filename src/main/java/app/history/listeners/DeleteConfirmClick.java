/*
 * Confirm-button listener for the reset dialog: it clears the recordings through the
 * SecurityQuestion screen, then cancels its dialog if one was given. Clearing comes first, so it
 * runs even with a null dialog.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class DeleteConfirmClick implements View.OnClickListener {
    public final SecurityQuestion question;
    public final Dialog dialog;

    public DeleteConfirmClick(SecurityQuestion securityQuestion, Dialog dialog) {
        question = securityQuestion;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        question.clearRecordings();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
