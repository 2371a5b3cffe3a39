/*
 * Handles the encrypt-all and delete-all items of the history menu. Each item builds a fresh
 * yes/no dialog over the activity's current recordings list, and wires its buttons to close
 * handlers and confirm handlers. A local marker records whether a dialog was shown, so that only a
 * missing list falls through to a toast.
 */
package app.history.listeners;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import androidx.appcompat.widget.PopupMenu;

import app.text.StringHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles the bulk actions of the popup menu built for the "type_encrypt" list. Both actions open
 * a yes/no dialog over the activity's recordings list.
 */
public final class EncryptListMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoHistoryActivity activity;

    public EncryptListMenuListener(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Stays null unless a dialog is shown, and is the only thing that decides between dialog
        // and toast below.
        Unit t = null;
        // Throws at once if the menu passes a null item, before any id is read.
        Intrinsics.checkNotNull(menuItem);
        // Item ids other than the two handled here fall through, but the click is still reported
        // as handled.
        switch (menuItem.getItemId()) {
            case R.id.encrypt_all:
                ArrayList<Recording> arrayList = activity.recordings;
                // A dialog is opened whenever the list object exists, even if it is empty. The
                // toast below appears only when the list is null, because t is set only after a
                // dialog is shown.
                if (arrayList != null) {
                    // Throws if the activity is null, before it is used as the dialog's context.
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Dialog dialog = new Dialog(activity, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        StringHelper.setWindowBackgroundColor(0, window);
                    }
                    // Puts the layout into the dialog and returns the view with the given id
                    TextView noText = (TextView) StringHelper.setupDialog(dialog, Window.FEATURE_NO_TITLE, true, R.layout.private_dialog, R.id.dl_prv_no_txt);
                    if (noText != null) {
                        // The "no" button only closes the dialog.
                        noText.setOnClickListener(new DialogCloseClick(dialog));
                    }
                    TextView yesText = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
                    if (yesText != null) {
                        // The confirm handler gets the activity's own list object, not a copy,
                        // plus the dialog so it can close it.
                        yesText.setOnClickListener(new EncryptConfirmClick(activity, arrayList, dialog));
                    }
                    dialog.show();
                    // Marks that a dialog was shown, which skips the toast below.
                    t = Unit.INSTANCE;
                }
                if (t == null) {
                    // Reached only when the activity had no recordings list object.
                    Toast.makeText(activity, activity.getString(R.string.no_calls), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            // Same flow as the encrypt branch, but with the delete layout and delete confirm
            // handler.
            case R.id.delete_all:
                ArrayList<Recording> arrayList2 = activity.recordings;
                if (arrayList2 != null) {
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Dialog dialog2 = new Dialog(activity, R.style.CustomDialogSize);
                    Window window2 = dialog2.getWindow();
                    if (window2 != null) {
                        StringHelper.setWindowBackgroundColor(0, window2);
                    }
                    // For the delete layout, setupDialog hands back the "no" button; the "yes"
                    // button is looked up next.
                    TextView deleteNoText = (TextView) StringHelper.setupDialog(dialog2, Window.FEATURE_NO_TITLE, true, R.layout.delete_dialog, R.id.dl_del_no_txt);
                    if (deleteNoText != null) {
                        deleteNoText.setOnClickListener(new DialogDismissListener(dialog2));
                    }
                    TextView deleteYesText = (TextView) dialog2.findViewById(R.id.dl_del_yes_txt);
                    if (deleteYesText != null) {
                        deleteYesText.setOnClickListener(new DeleteConfirmListener(activity, arrayList2, dialog2));
                    }
                    dialog2.show();
                    // Marks the delete dialog as shown, so no toast follows.
                    t = Unit.INSTANCE;
                }
                if (t == null) {
                    Toast.makeText(activity, activity.getString(R.string.no_calls), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
        }
        // Always true, so the menu treats every item click as consumed.
        return true;
    }
}
