/*
 * Cancels an export that is running from the inbox. It stops the fragment's SaveTask, drops its
 * listener, cleans up its encryptor if one exists, and closes the progress dialog.
 */
package app.ui;

import android.view.View;

import app.crypto.SaveTask;
import app.recording.util.AesFileEncryptor;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class InboxExportCancelClickListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public InboxExportCancelClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing the callback after cancel keeps any late result from reaching the fragment.
        SaveTask encryptTask = fragment.saveTask;
        // true asks the task to interrupt its running work, not just to skip a pending result.
        encryptTask.cancel(true);
        encryptTask.listener = null;
        AesFileEncryptor encryptor = encryptTask.cipher;
        // The encryptor may not have been created yet, so stop it only if present.
        if (encryptor != null) {
            encryptor.cleanup();
        }
        // Dismissed last, after the task and encryptor are stopped.
        fragment.progressDialog.dismiss();
    }
}
