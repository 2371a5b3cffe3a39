/*
 * Answers the reset-data popup menu by building and showing a confirmation dialog. For the
 * reset_all_data item it creates a dialog in the CustomDialogSize style. It passes the dialog to
 * StringHelper.setupDialog with the private_dialog layout and uses the returned view as the title.
 * It then fills in the title and message, and wires No to DialogCancelClick and Yes to
 * DeleteConfirmClick, which clears the recordings.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import app.text.StringHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class ResetDataMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SecurityQuestion question;

    public ResetDataMenuListener(SecurityQuestion securityQuestion) {
        question = securityQuestion;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any other item skips the dialog but is still reported as handled.
        if (menuItem.getItemId() == R.id.reset_all_data) {
            Dialog dialog = new Dialog(question, R.style.CustomDialogSize);
            Window window = dialog.getWindow();
            if (window != null) {
                StringHelper.setWindowBackgroundColor(0, window);
            }
            TextView titleText = (AppCompatTextView) StringHelper.setupDialog(dialog, Window.FEATURE_NO_TITLE, true,
                    R.layout.private_dialog, R.id.dl_private_title_txt);
            if (titleText != null) {
                titleText.setText(question.getString(R.string.reset_data));
            }
            // Each view lookup is null-checked, so if a layout lacks one of these ids the dialog
            // still shows, just without that text or button.
            TextView messageText = (AppCompatTextView) dialog.findViewById(R.id.dl_private_txt);
            if (messageText != null) {
                messageText.setText(question.getString(R.string.want_reset_data));
            }
            TextView noText = (TextView) dialog.findViewById(R.id.dl_prv_no_txt);
            if (noText != null) {
                noText.setOnClickListener(new DialogCancelClick(dialog));
            }
            TextView yesText = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
            if (yesText != null) {
                yesText.setOnClickListener(new DeleteConfirmClick(question, dialog));
            }
            dialog.show();
        }
        return true;
    }
}
