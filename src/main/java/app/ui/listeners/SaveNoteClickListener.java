/*
 * Saves the text typed into the call popup's note dialog as the recording's note, but only when
 * storage permission is granted. The database update runs on RecordingRoomDatabase.executor
 * through UpdateNoteRunnable, while the in-memory recording gets the note at once. The dialog is
 * dismissed whether or not permission is granted.
 */
package app.ui.listeners;

import timber.log.Timber;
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

public final class SaveNoteClickListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public SaveNoteClickListener(CallPopupActivity callPopupActivity) {
        this.activity = callPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Without storage permission nothing is saved; the dialog just closes.
        if (AppUtilsKt.hasStoragePermission(activity)) {
            Dialog dialog = activity.dialog;
            AppCompatEditText noteField = dialog == null ? null : dialog.findViewById(R.id.dl_delete_txt);
            Editable text = noteField == null ? null : noteField.getText();
            // A missing dialog or field gives the text "null" (length 4), which does not count as
            // empty. Only a truly empty field shows the toast.
            if (String.valueOf(text).length() == 0) {
                Toast.makeText(activity, activity.getString(R.string.empty), Toast.LENGTH_SHORT).show();
            } else {
                Timber.tag("testing--").d(activity.recording.getId() + " id");
                // A new repository is built from the application on each save.
                RecordingRepository repository = new RecordingRepository(activity.getApplication());
                String note = String.valueOf(text);
                Recording recording = activity.recording;
                int id = recording.getId();
                // The write is queued on the executor and setCallNote runs right after without
                // waiting, so the in-memory note changes while the database write may still be
                // pending.
                RecordingRoomDatabase.executor.execute(new UpdateNoteRunnable(repository, note, id));
                recording.setCallNote(note);
            }
            activity.dismissDialog();
            return;
        }
        activity.dismissDialog();
    }
}
