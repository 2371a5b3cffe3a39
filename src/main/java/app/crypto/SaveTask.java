/*
 * Encrypts recordings on a background thread into outPath plus each file's hash using
 * AesFileEncryptor.encryptFile. Unless encryptFile returns "EncryptError", its return value is
 * stored through SpDatabase's dao as the entry for that hash, and DecryptTask later Base64-decodes
 * that value as the AES key. A failure is signalled with publishProgress(-1), which
 * onProgressUpdate shows as a toast. Ordinary counts go to the listener along with total.
 */
package app.crypto;

import timber.log.Timber;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import lock.db.SecretDao;
import lock.db.SecretEntry;

import app.recording.util.AesFileEncryptor;

import common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class SaveTask extends AsyncTask<ArrayList<Recording>, Integer, String> {
    /**
     * Used as a prefix with the hash appended directly, so it must end with a separator.
     */
    public String outPath;
    public AesFileEncryptor cipher;
    public int total;
    public Context context;
    public SaveListener listener;
    public SpDatabase database;

    public SaveTask(Context context, String outPath, SaveListener listener) {
        this.context = context;
        this.outPath = outPath;
        this.listener = listener;
        database = SpDatabase.Companion.getDatabase(context);
        cipher = new AesFileEncryptor();
    }

    @Override
    public String doInBackground(ArrayList<Recording>... params) {
        ArrayList<Recording> recordingArrayList = new ArrayList<>();
        recordingArrayList.addAll(params[0]);
        total = recordingArrayList.size();

        // Encrypt the recordings one by one on the background thread
        int count = 0;
        for (Recording recording : recordingArrayList) {
            // Checked before each recording, so copies already made stay in place.
            if(isCancelled()){
                return  "EncryptSuccess";
            }
            try {
                // Adds 50 ms per recording, and an interrupt is ignored.
                Thread.sleep(50);
            } catch (Exception e) {
            }
            File file = new File(recording.getFilePath());
            String encryptResult = null;
            if (cipher != null) {
                // The hash names the copy. It is computed again below for the key row, and
                // DecryptTask can match the copy with its key only while both calls give the same
                // value.
                encryptResult = cipher.encryptFile(recording.getFilePath(), outPath+FileUtils.getFileHash(file));
            }
            if (!encryptResult.equals("EncryptError")) {
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + context.getResources().getString(R.string.app_name_call);

                    Timber.d(dirPath);
                    try {
                        // Without its key row the copy can't be opened again, so a database error
                        // counts as a failed save: the listener is not told and the toast shows.
                        SpDatabase database = this.database;
                        if (database != null) {
                            SecretDao dao = database.dao();
                            if (dao != null) {
                                // This row's value is the only place the key is kept. Without it,
                                // DecryptTask reports DecryptError for this recording.
                                dao.insert(new SecretEntry(FileUtils.getFileHash(file), encryptResult, false));
                            }
                        }
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                        encryptResult = "EncryptError";
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                        encryptResult = "EncryptError";
                    }

                // Reached after a database failure as well, so a missing key row raises the toast
                // instead of calling onRecordingSaved.
                if (encryptResult.equals("EncryptError"))
                    publishProgress(-1);
                else if (listener != null)
                    listener.onRecordingSaved(recording);
            } else {
                publishProgress(-1);
            }
            // The count is published even after a -1, so progress also advances for failed items.
            // With two recordings where the first fails, the values sent are -1, 0 and 1.
            publishProgress(count);
            count++;
        }
        return "EncryptSuccess";
    }

    @Override
    public void onPostExecute(String result) {
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        Integer progress = values[0];
        if (progress != null) {
            // -1 is reserved as the failure signal and never reaches listener.onProgress. This
            // runs on the main thread, which the toast requires.
            if (progress == -1) {
                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null)
                    listener.onProgress(progress, total);
            }
        }
    }

    public interface SaveListener {

        void onProgress(int progress, int total);

        void onRecordingSaved(Recording recording);

        void onComplete();
    }
}
