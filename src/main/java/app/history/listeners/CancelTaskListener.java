package app.history.listeners;

import android.app.Dialog;
import android.view.View;

import app.crypto.DecryptTask;
import app.crypto.SaveTask;
import app.recording.util.AesFileEncryptor;

import com.welsavel.privatevideo.downloaderx.activities.VideoHistoryActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class CancelTaskListener implements View.OnClickListener {
    public final VideoHistoryActivity activity;

    /**
     * Cancels whichever task matches listType. Any other value only dismisses the progress dialog.
     */
    @Override
    public final void onClick(View it) {
        VideoHistoryActivity historyActivity = activity;
        if (Intrinsics.areEqual(historyActivity.listType, "type_encrypt")) {
            SaveTask task = historyActivity.encryptTask;
            if (task != null) {
                boolean mayInterrupt = true;
                task.cancel(mayInterrupt);
                // Clearing the listener after cancel means the task no longer holds a reference to
                // it.
                task.listener = null;
                AesFileEncryptor aesFileEncryptor = task.cipher;
                if (aesFileEncryptor != null) {
                    aesFileEncryptor.cleanup();
                }
            }
        } else if (Intrinsics.areEqual(historyActivity.listType, "type_decrypt")) {
            DecryptTask task1 = historyActivity.decryptTask;
            if (task1 != null) {
                boolean mayInterrupt = true;
                task1.cancel(mayInterrupt);
                task1.listener = null;
                AesFileEncryptor aesFileEncryptor1 = task1.cipher;
                // On a decrypt cancel, the output stream is closed and sourceFile is deleted if it
                // exists.
                if (aesFileEncryptor1 != null && aesFileEncryptor1.outputStream != null) {
                    try {
                        aesFileEncryptor1.outputStream.close();
                        aesFileEncryptor1.outputStream.flush();
                        if (aesFileEncryptor1.sourceFile != null && aesFileEncryptor1.sourceFile.exists()) {
                            aesFileEncryptor1.sourceFile.delete();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }
        // The progress dialog is dismissed in every case, even when no task existed.
        Dialog multi3 = historyActivity.progressDialog;
        if (multi3 != null) {
            multi3.dismiss();
        }

    }

    public CancelTaskListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }
}
