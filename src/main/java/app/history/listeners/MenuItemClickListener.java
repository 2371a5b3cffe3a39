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
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoHistoryActivity activity;

    public MenuItemClickListener(VideoHistoryActivity videoHistoryActivity) {
        this.activity = videoHistoryActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Unit t = null;
        VideoHistoryActivity videoHistoryActivity = this.activity;
        int i = VideoHistoryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(videoHistoryActivity, "this$0");
        Intrinsics.checkNotNull(menuItem);
        // Item ids other than the two handled here fall through, but the click is still reported
        // as handled.
        switch (menuItem.getItemId()) {
            case R.id.encrypt_all:
                ArrayList<Recording> arrayList = videoHistoryActivity.recordings;
                // A dialog is opened whenever the list object exists, even if it is empty. The
                // toast below appears only when the list is null, because t is set only after a
                // dialog is shown.
                if (arrayList != null) {
                    Intrinsics.checkNotNullParameter(videoHistoryActivity, "context");
                    Dialog dialog = new Dialog(videoHistoryActivity, R.style.CustomDialogSize);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        StringHelper.setWindowBackgroundColor(0, window);
                    }
                    // Puts the layout into the dialog and returns the view with the given id
                    TextView textView = (TextView) StringHelper.setupDialog(dialog, 1, true, R.layout.private_dialog, R.id.dl_prv_no_txt);
                    if (textView != null) {
                        // The "no" button only closes the dialog.
                        textView.setOnClickListener(new DialogCloseClick(dialog));
                    }
                    TextView textView2 = (TextView) dialog.findViewById(R.id.dl_prv_yes_txt);
                    if (textView2 != null) {
                        // The confirm handler gets the activity's own list object, not a copy,
                        // plus the dialog so it can close it.
                        textView2.setOnClickListener(new RestoreConfirmClick(videoHistoryActivity, arrayList, dialog));
                    }
                    dialog.show();
                    t = Unit.INSTANCE;
                }
                if (t == null) {
                    Toast.makeText(videoHistoryActivity, videoHistoryActivity.getString(R.string.no_calls), 0).show();
                    break;
                }
                break;
            // Same flow as the encrypt branch, but with the delete layout and delete confirm
            // handler.
            case R.id.delete_all:
                ArrayList<Recording> arrayList2 = videoHistoryActivity.recordings;
                if (arrayList2 != null) {
                    Intrinsics.checkNotNullParameter(videoHistoryActivity, "context");
                    Dialog dialog2 = new Dialog(videoHistoryActivity, R.style.CustomDialogSize);
                    Window window2 = dialog2.getWindow();
                    if (window2 != null) {
                        StringHelper.setWindowBackgroundColor(0, window2);
                    }
                    TextView textView3 = (TextView) StringHelper.setupDialog(dialog2, 1, true, R.layout.delete_dialog, R.id.dl_del_no_txt);
                    if (textView3 != null) {
                        textView3.setOnClickListener(new DialogDismissListener(dialog2));
                    }
                    TextView textView4 = (TextView) dialog2.findViewById(R.id.dl_del_yes_txt);
                    if (textView4 != null) {
                        textView4.setOnClickListener(new DeleteConfirmListener(videoHistoryActivity, arrayList2, dialog2));
                    }
                    dialog2.show();
                    t = Unit.INSTANCE;
                }
                if (t == null) {
                    Toast.makeText(videoHistoryActivity, videoHistoryActivity.getString(R.string.no_calls), 0).show();
                    break;
                }
                break;
        }
        // Always true, so the menu treats every item click as consumed.
        return true;
    }
}
