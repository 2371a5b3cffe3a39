package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import java.util.Objects;

/**
 * Builds and shows the note dialog for the popup's recording, with the current note as the edit
 * field's hint.
 */
public final class CallPopupOpenListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public CallPopupOpenListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallPopupActivity callPopupActivity = this.activity;
        int position = CallPopupActivity.DEFAULT_POSITION;
        // Clicks are ignored while MainActivity.isClickAllowed() returns false.
        if (MainActivity.isClickAllowed()) {
            // Each allowed click stores a new Dialog in the activity's dialog field, replacing any
            // earlier one.
            callPopupActivity.dialog = new Dialog(callPopupActivity, R.style.CustomDialog);
            Dialog dialog = callPopupActivity.dialog;
            // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, so it
            // comes first.
            dialog.requestWindowFeature(1);
            Dialog dialog2 = callPopupActivity.dialog;
            Window window = dialog2 == null ? null : dialog2.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            Dialog dialog3 = callPopupActivity.dialog;
            if (dialog3 != null) {
                dialog3.setContentView(R.layout.dialog_edit);
            }
            Dialog dialog4 = callPopupActivity.dialog;
            Window window2 = dialog4 == null ? null : dialog4.getWindow();
            // Flag 2 is FLAG_DIM_BEHIND; the 0.8 dim amount set next takes effect only with it.
            window2.addFlags(2);
            Dialog dialog5 = callPopupActivity.dialog;
            Window window3 = dialog5 == null ? null : dialog5.getWindow();
            window3.setDimAmount(0.8f);
            Dialog dialog6 = callPopupActivity.dialog;
            if (dialog6 != null) {
                // Not cancelable, so back and outside taps do not close it; keys go to
                // CallPopupKeyListener instead.
                dialog6.setCancelable(false);
            }
            Dialog dialog7 = callPopupActivity.dialog;
            if (dialog7 != null) {
                dialog7.setOnKeyListener(new CallPopupKeyListener(callPopupActivity));
            }
            Recording recording = callPopupActivity.recording;
            // A note equal to "No Note" shows the no_note string as the hint. Any other note is
            // shown as is, and a missing recording leaves the hint null.
            if (Objects.equals(recording == null ? null : recording.getCallNote(), "No Note")) {
                Dialog dialog8 = callPopupActivity.dialog;
                EditText text = dialog8 == null ? null : (AppCompatEditText) dialog8.findViewById(R.id.dl_delete_txt);
                if (text != null) {
                    text.setHint(callPopupActivity.getString(R.string.no_note));
                }
            } else {
                Dialog dialog9 = callPopupActivity.dialog;
                EditText text2 = dialog9 == null ? null : (AppCompatEditText) dialog9.findViewById(R.id.dl_delete_txt);
                if (text2 != null) {
                    Recording recording2 = callPopupActivity.recording;
                    text2.setHint(recording2 == null ? null : recording2.getCallNote());
                }
            }
            Dialog dialog10 = callPopupActivity.dialog;
            if (dialog10 != null) {
                // No closes the dialog through CallPopupDismissListener; Yes saves the typed note
                // through SaveNoteClickListener.
                TextView noText = (TextView) dialog10.findViewById(R.id.dl_del_no_txt);
                if (noText != null) {
                    noText.setOnClickListener(new CallPopupDismissListener(callPopupActivity));
                }
            }
            Dialog dialog11 = callPopupActivity.dialog;
            if (dialog11 != null) {
                TextView yesText = (TextView) dialog11.findViewById(R.id.dl_del_yes_txt);
                if (yesText != null) {
                    yesText.setOnClickListener(new SaveNoteClickListener(callPopupActivity));
                }
            }
            Dialog dialog12 = callPopupActivity.dialog;
            if (dialog12 != null) {
                Boolean isShowing = dialog12.isShowing();
                if (!isShowing.booleanValue()) {
                    Dialog dialog13 = callPopupActivity.dialog;
                    if (dialog13 != null) {
                        dialog13.show();
                    }
                }
            }
        }
    }
}
