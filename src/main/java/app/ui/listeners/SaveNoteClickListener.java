package app.ui.listeners;

import timber.log.Timber;
import android.app.Application;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.welsavel.privatevideo.downloaderx.models.Recording;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.RecordingRepository;
import app.db.UpdateNoteRunnable;
import app.ui.base.AppUtilsKt;

/**
 * Save button of the note dialog: writes the typed note to the database and to the in-memory
 * recording, then always closes the dialog.
 */
public final class SaveNoteClickListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public SaveNoteClickListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallPopupActivity callPopupActivity = this.activity;
        int position = CallPopupActivity.DEFAULT_POSITION;
        // Without storage permission nothing is saved, and the dialog just closes.
        if (AppUtilsKt.hasStoragePermission(callPopupActivity)) {
            Dialog dialog = callPopupActivity.dialog;
            Editable editText = null;
            AppCompatEditText noteField;
            Editable text = (dialog == null || (noteField = (AppCompatEditText) dialog.findViewById(R.id.dl_delete_txt)) == null) ? null : noteField.getText();
            // A missing dialog or field gives the text "null" (length 4), which does not count as
            // empty. Only a truly empty field shows the toast; 0 is Toast.LENGTH_SHORT.
            if (String.valueOf(text).length() == 0) {
                Toast.makeText(callPopupActivity, callPopupActivity.getString(R.string.empty), 0).show();
            } else {
                Timber.tag("testing--").d(callPopupActivity.recording.getId() + " id");
                Application application = callPopupActivity.getApplication();
                RecordingRepository recordingResposity = new RecordingRepository(application);
                Dialog dialog2 = callPopupActivity.dialog;
                AppCompatEditText noteField2;
                Editable text2 = (dialog2 == null || (noteField2 = (AppCompatEditText) dialog2.findViewById(R.id.dl_delete_txt)) == null) ? null : noteField2.getText();
                String note = String.valueOf(text2);
                Recording recording = callPopupActivity.recording;
                // recording must be non-null here because getId() is called on it.
                int id = recording.getId();
                RecordingRoomDatabase.PathPrefs companion = RecordingRoomDatabase.Companion;
                // The update is handed to RecordingRoomDatabase.executor; the in-memory note below
                // is set without waiting for it.
                RecordingRoomDatabase.executor.execute(new UpdateNoteRunnable(recordingResposity, note, id));
                Recording recording2 = callPopupActivity.recording;
                if (recording2 != null) {
                    Dialog dialog3 = callPopupActivity.dialog;
                    if (dialog3 != null) {
                        AppCompatEditText noteField3 = (AppCompatEditText) dialog3.findViewById(R.id.dl_delete_txt);
                        if (noteField3 != null) {
                            editText = noteField3.getText();
                        }
                    }
                    // Keeps the in-memory recording in step with the saved note, so reopening the
                    // dialog shows the new note as the hint.
                    recording2.setCallNote(String.valueOf(editText));
                }
            }
            callPopupActivity.dismissDialog();
            return;
        }
        callPopupActivity.dismissDialog();
    }
}
