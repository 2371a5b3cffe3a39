package app.ui;

import android.view.View;

import app.encrypt.EncryptTask;
import app.recording.util.AesFileEncryptor;

import com.peltanor.callrecorder.forandroid.fragment.InboxFragment;

public class CancelClickListener implements View.OnClickListener {

    public final InboxFragment fragment;

    public CancelClickListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing the callback after cancel keeps any late result from reaching the fragment.
        EncryptTask encryptTask = fragment.encryptTask;
        encryptTask.cancel(true);
        encryptTask.callback = null;
        AesFileEncryptor encryptor = encryptTask.encryptor;
        // The encryptor may not have been created yet, so stop it only if present.
        if (encryptor != null) {
            encryptor.stop();
        }
        fragment.progressDialog.dismiss();
    }
}
