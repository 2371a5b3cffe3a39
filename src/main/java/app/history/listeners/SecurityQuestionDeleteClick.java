/*
 * Opens the delete confirmation dialog for the security-question screen when a view is clicked. It
 * styles a new dialog and passes it with the delete_dialog layout to StringHelper.setupDialog. The
 * returned view becomes the No button and the dl_del_yes_txt view becomes Yes. These are wired to
 * DialogCancelClick and ResetConfirmClick, so Yes clears the recordings.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.text.StringHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class SecurityQuestionDeleteClick implements View.OnClickListener {
    public final SecurityQuestion question;

    public SecurityQuestionDeleteClick(SecurityQuestion securityQuestion) {
        question = securityQuestion;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(question, R.style.CustomDialogSize);
        Window window = dialog.getWindow();
        if (window != null) {
            StringHelper.setWindowBackgroundColor(0, window);
        }
        TextView noText = (TextView) StringHelper.setupDialog(dialog, Window.FEATURE_NO_TITLE, true, R.layout.delete_dialog,
                R.id.dl_del_no_txt);
        if (noText != null) {
            noText.setOnClickListener(new DialogCancelClick(dialog));
        }
        TextView yesText = (TextView) dialog.findViewById(R.id.dl_del_yes_txt);
        if (yesText != null) {
            yesText.setOnClickListener(new ResetConfirmClick(question, dialog));
        }
        dialog.show();
    }
}
