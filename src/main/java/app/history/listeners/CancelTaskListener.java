/*
 * Cancels the history activity's running encrypt or decrypt task, chosen by its listType, then
 * dismisses its progress dialog. For "type_encrypt" the SaveTask is cancelled with interruption,
 * its listener detached and its cipher cleaned up. For "type_decrypt" the DecryptTask is cancelled
 * the same way, its cipher's output stream is closed and its source file deleted. Any other
 * listType only dismisses the dialog.
 */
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

    @Override
    public final void onClick(View it) {
        VideoHistoryActivity historyActivity = activity;
        if (Intrinsics.areEqual(historyActivity.listType, "type_encrypt")) {
            SaveTask task = historyActivity.encryptTask;
            if (task != null) {
                boolean mayInterrupt = true;
                task.cancel(mayInterrupt);
                task.listener = null;
                AesFileEncryptor encryptor = task.cipher;
                if (encryptor != null) {
                    encryptor.cleanup();
                }
            }
        } else if (Intrinsics.areEqual(historyActivity.listType, "type_decrypt")) {
            DecryptTask decrypt = historyActivity.decryptTask;
            if (decrypt != null) {
                boolean mayInterrupt = true;
                decrypt.cancel(mayInterrupt);
                decrypt.listener = null;
                AesFileEncryptor decryptor = decrypt.cipher;
                if (decryptor != null && decryptor.outputStream != null) {
                    try {
                        decryptor.outputStream.close();
                        decryptor.outputStream.flush();
                        // If close or flush throws, control jumps to the catch and the source file
                        // is not deleted.
                        if (decryptor.sourceFile != null && decryptor.sourceFile.exists()) {
                            decryptor.sourceFile.delete();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }
        // Runs for every list type, even when no task existed.
        Dialog progressDialog = historyActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    public CancelTaskListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }
}
