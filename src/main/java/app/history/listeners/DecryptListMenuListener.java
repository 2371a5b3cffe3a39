/*
 * Handles the restore-all and delete-all items of the history screen's menu. Each click builds a
 * new yes/no dialog from a layout. The "no" button only closes it, and the "yes" button gets a
 * handler with the activity, its current recordings list and the dialog.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import app.text.StringHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.ArrayList;

/**
 * Handles the history screen's menu. Restore-all and delete-all each open a confirmation dialog
 * first.
 */
public final class DecryptListMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The activity that supplies the context, the recordings list and the strings for the dialogs.
     */
    public final VideoHistoryActivity activity;

    public DecryptListMenuListener(VideoHistoryActivity videoHistoryActivity) {
        activity = videoHistoryActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // A null list shows a toast instead of a dialog; an empty list still opens the dialog.
        if (itemId == R.id.decrypt_all) {
            ArrayList<Recording> recordings = activity.recordings;
            if (recordings != null) {
                // A new dialog is built on every click, so nothing from an earlier dialog is
                // reused.
                Dialog dialog = new Dialog(activity, R.style.CustomDialogSize);
                Window window = dialog.getWindow();
                if (window != null) {
                    StringHelper.setWindowBackgroundColor(0, window);
                }
                // Reuses the private_dialog layout with a restore-specific title and message.
                TextView titleText = (AppCompatTextView) StringHelper.setupDialog(dialog, Window.FEATURE_NO_TITLE, true,
                        R.layout.private_dialog, R.id.dl_private_title_txt);
                if (titleText != null) {
                    titleText.setText(activity.getString(R.string.confirm_restore));
                }
                TextView messageText = (AppCompatTextView) dialog.findViewById(R.id.dl_private_txt);
                if (messageText != null) {
                    messageText.setText(activity.getString(R.string.restore_calls));
                }
                TextView noText = (TextView) dialog.findViewById(R.id.dl_prv_no_txt);
                if (noText != null) {
                    // The no button only cancels the dialog, leaving the recordings untouched.
                    noText.setOnClickListener(new DialogHideClick(dialog));
                }
                TextView yesText = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
                if (yesText != null) {
                    // The handler gets the activity's own list object and the dialog, so it can
                    // close the dialog once it acts.
                    yesText.setOnClickListener(new RestoreConfirmListener(activity, recordings, dialog));
                }
                dialog.show();
            } else {
                // Shown only when the activity has no list object at all.
                Toast.makeText(activity, activity.getString(R.string.no_calls), Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.de_delete_all) {
            // Delete-all follows the same rule: a null list shows a toast, and any other list
            // opens the dialog.
            ArrayList<Recording> recordings = activity.recordings;
            if (recordings != null) {
                Dialog dialog = new Dialog(activity, R.style.CustomDialogSize);
                Window window = dialog.getWindow();
                if (window != null) {
                    StringHelper.setWindowBackgroundColor(0, window);
                }
                // The delete layout's no button comes back from setupDialog; the yes button is
                // looked up next.
                TextView noText = (TextView) StringHelper.setupDialog(dialog, Window.FEATURE_NO_TITLE, true, R.layout.delete_dialog,
                        R.id.dl_del_no_txt);
                if (noText != null) {
                    noText.setOnClickListener(new DialogDismissClick(dialog));
                }
                TextView yesText = (TextView) dialog.findViewById(R.id.dl_del_yes_txt);
                if (yesText != null) {
                    // Same wiring as the restore branch, with the delete handler in place of the
                    // restore one.
                    yesText.setOnClickListener(new DeleteConfirmListener(activity, recordings, dialog));
                }
                dialog.show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_calls), Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }
}
