/*
 * Resets the recording folder to a fixed default under external storage, saving it in preferences,
 * the storage helper and the preference summary, then closes the reset dialog.
 */
package app.ui.listeners;

import android.os.Environment;
import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.StorageActivity;

import app.media.PreferenceStore;

public class StorageDefaultPathListener implements View.OnClickListener {
    public final StorageActivity activity;

    public StorageDefaultPathListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Built as the external storage root plus /CallRecorder/.Recordings, for example
        // /storage/emulated/0/CallRecorder/.Recordings.
        String recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CallRecorder/.Recordings";
        PreferenceStore.getInstance(activity).putString(activity.getString(R.string.key_recordingpath), recordingPath);
        activity.storageHelper.setPath(recordingPath);
        // Colons are removed only from the shown summary; the stored path keeps them.
        activity.recordingPathPreference.setSummary(recordingPath.replace(":", ""));
        StorageActivity.dismissResetDialog(activity);
    }
}
