/*
 * On a tap that passes the click gate, builds a new note dialog, stores it in the activity's
 * editDialog and shows it. The field holds the current note, or a hint when there is none. No
 * closes the dialog; Yes saves the text through PlayerSaveNoteClickListener. Each tap replaces the
 * dialog held by the activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

public final class PlayerEditNoteClickListener implements View.OnClickListener {
        public final PlayerActivity activity;

        @Override
        public final void onClick(View v) {
            if (MainActivity.isClickAllowed()) {
                this.activity.editDialog = new Dialog(this.activity, R.style.CustomDialog);
                // The title feature must be requested before setContentView, or Android throws.
                this.activity.editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.activity.editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.activity.editDialog.setContentView(R.layout.dialog_edit);
                // FLAG_DIM_BEHIND with a dim amount of 0.8 darkens the screen behind the dialog.
                this.activity.editDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.activity.editDialog.getWindow().setDimAmount(0.8F);
                // Being non-cancelable blocks both back and outside-touch cancel, which is why the
                // key listener set next closes the dialog on back.
                this.activity.editDialog.setCancelable(false);
                this.activity.editDialog.setOnKeyListener(new PlayerBackKeyListener(this.activity));
                TextView noText = this.activity.editDialog.findViewById(R.id.dl_del_no_txt);
                TextView yesText = this.activity.editDialog.findViewById(R.id.dl_del_yes_txt);
                AppCompatEditText noteEdit = this.activity.editDialog.findViewById(R.id.dl_delete_txt);
                // The literal "No Note" marks a recording without a note. In that case the field
                // stays empty with a hint, so saving it untouched is refused as empty.
                if (this.activity.recording.getCallNote().equals("No Note")) {
                    noteEdit.setHint(this.activity.getString(R.string.no_note));
                } else {
                    // The existing note fills the field, ready to be edited.
                    noteEdit.setText(this.activity.recording.getCallNote());
                }

                noText.setOnClickListener(new PlayerCloseClickListener(this.activity));
                // The save listener receives the edit field itself, so it reads the text at the
                // moment Yes is tapped.
                yesText.setOnClickListener(new PlayerSaveNoteClickListener(this.activity, noteEdit));
                Dialog dialog = this.activity.editDialog;
                // This dialog was just built and is not yet showing, so the guard lets it show.
                if (dialog != null && !dialog.isShowing()) {
                    this.activity.editDialog.show();
                }
            }

        }

        public PlayerEditNoteClickListener(PlayerActivity playerActivity) {
            this.activity = playerActivity;
        }
    }
