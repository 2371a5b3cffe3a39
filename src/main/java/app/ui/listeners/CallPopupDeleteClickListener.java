/*
 * Deletes the call popup's recording on click. It first stops playback, then removes the database
 * row and the audio file, then confirms with a toast and leaves the popup.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.CallPopupActivity;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import java.io.File;

import app.db.RecordingRepository;
import app.media.AudioPlayer;

/**
 * The popup's delete: removes the recording's row and file, then closes the popup.
 */
public final class CallPopupDeleteClickListener implements View.OnClickListener {
    public final CallPopupActivity activity;

    public CallPopupDeleteClickListener(CallPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens if isClickAllowed rejects the click or the popup has no recording
        // loaded.
        if (MainActivity.isClickAllowed() && activity.recording != null) {
            // The shared player is released before the file is deleted.
            AudioPlayer.getInstance().release();
            // A new repository is built on each click from the application context.
            new RecordingRepository(activity.getApplicationContext()).deleteRecording(activity.recording.getId());
            new File(activity.recording.getFilePath()).delete();
            Toast.makeText(activity, activity.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            activity.goToHome();
        }
    }
}
