/*
 * Saves the typed note for the open recording. With storage permission and non-empty text, it
 * queues a database update, shows the note in the player and sets it on the recording. Empty text
 * gets a toast instead. The edit dialog is closed in every case.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import app.db.RecordingRepository;
import app.db.UpdateNoteRunnable;
import app.ui.base.AppUtilsKt;

public class PlayerSaveNoteClickListener implements View.OnClickListener {

        public final PlayerActivity activity;
        public final AppCompatEditText noteText;

        public PlayerSaveNoteClickListener(PlayerActivity playerActivity, AppCompatEditText noteText) {
            activity = playerActivity;
            this.noteText = noteText;
        }

        @Override
        public void onClick(View v) {
            if (AppUtilsKt.hasStoragePermission(activity)) {
                // Whitespace counts as text, since only an empty string is refused.
                if (!noteText.getText().toString().isEmpty()) {
                    RecordingRepository repository = new RecordingRepository(activity.getApplication());
                    // the note update runs on the database's write executor
                    RecordingRoomDatabase.executor.execute(new UpdateNoteRunnable(repository, noteText.getText().toString(), activity.recording.getId()));
                    // The view and the recording object change right away, without waiting for the
                    // queued write.
                    activity.noteView.setText(noteText.getText().toString());
                    activity.recording.setCallNote(noteText.getText().toString());
                } else
                    Toast.makeText(activity, activity.getString(R.string.empty), Toast.LENGTH_SHORT).show();
                PlayerActivity.closeEditDialog(activity);
            } else PlayerActivity.closeEditDialog(activity);
        }
    }
