/*
 * Builds and shows the note-editing dialog for CallPopupActivity when a click is allowed. The new
 * Dialog is stored in activity.dialog before it is set up, so SaveNoteClickListener and
 * dismissDialog later reach this same instance. The field's hint shows the recording's current
 * note. The two buttons get CallPopupDismissListener and SaveNoteClickListener, and key events go
 * to CallPopupKeyListener.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.Objects;

public final class CallPopupOpenListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public CallPopupOpenListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (MainActivity.isClickAllowed()) {
            // Each allowed click replaces activity.dialog with a freshly built dialog, overwriting
            // the previous reference.
            activity.dialog = new Dialog(activity, R.style.CustomDialog);
            Dialog dialog = activity.dialog;
            // FEATURE_NO_TITLE has to be requested before setContentView, so it comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            dialog.setContentView(R.layout.dialog_edit);
            // The 0.8 dim amount set next takes effect only with FLAG_DIM_BEHIND.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.8f);
            // Not cancelable, so the back key and outside touches do not cancel it by themselves;
            // closing goes through the dialog's own listeners.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new CallPopupKeyListener(activity));
            Recording recording = activity.recording;
            // The stored text "No Note" marks a recording without a note, and the hint shows the
            // localized no_note string instead. A null recording fails this test and falls through
            // to a null hint.
            if (Objects.equals(recording == null ? null : recording.getCallNote(), "No Note")) {
                EditText text = dialog.findViewById(R.id.dl_delete_txt);
                if (text != null) {
                    text.setHint(activity.getString(R.string.no_note));
                }
            } else {
                EditText text = dialog.findViewById(R.id.dl_delete_txt);
                if (text != null) {
                    text.setHint(recording == null ? null : recording.getCallNote());
                }
            }
            TextView noText = dialog.findViewById(R.id.dl_del_no_txt);
            if (noText != null) {
                noText.setOnClickListener(new CallPopupDismissListener(activity));
            }
            TextView yesText = dialog.findViewById(R.id.dl_del_yes_txt);
            if (yesText != null) {
                yesText.setOnClickListener(new SaveNoteClickListener(activity));
            }
            // A dialog built just above is not showing yet, so show() runs here.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
