package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.PlayerActivity;

import app.db.RecordingRepository;
import app.ui.base.AppUtilsKt;

import java.io.File;

public class PlayerDeleteClickListener implements View.OnClickListener {

        public final PlayerActivity activity;

        public PlayerDeleteClickListener(PlayerActivity playerActivity) {
            activity = playerActivity;
        }

        @Override
        public void onClick(View v) {
            // Without storage permission nothing is deleted and the screen just closes.
            if (AppUtilsKt.hasStoragePermission(activity)) {
                String path = activity.recording.getFilePath();
                File file = new File(path);
                RecordingRepository repository = new RecordingRepository(activity.getApplicationContext());
                // The database row is removed before the file check, so it goes even when the file
                // is already missing; the toast and finish follow either way.
                repository.deleteRecording(activity.recording.getId());
                if (file.exists()) {
                    file.delete();
                }
                Toast.makeText(activity, activity.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else activity.finish();
        }
    }
