/*
 * Restores recordings from their encrypted copies on a background thread. For each recording, the
 * file hash looks up a Base64 AES key through SpDatabase's dao. The copy stored at
 * SpDatabase.dbDirectory plus that hash is decrypted with AES/CBC/PKCS5Padding and the encryptor's
 * iv into a ".part" file, which is then renamed onto the recording's path. Each restored recording
 * is reported from the worker thread, while progress and completion reach the listener on the main
 * thread through publishProgress and onPostExecute.
 */
package app.crypto;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import lock.db.SecretDao;
import lock.db.SecretEntry;

import app.recording.util.AesFileEncryptor;

import common.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptTask extends AsyncTask<ArrayList<Recording>, Integer, String> {
    /**
     * One encryptor serves the whole batch: its sourceFile and outputStream are overwritten for
     * each recording, and its iv is reused for every recording.
     */
    public AesFileEncryptor cipher;
    /**
     * Set at the start of doInBackground, before any progress is published, so onProgressUpdate
     * always reads the batch size.
     */
    public int total;
    public Context context;
    public DecryptListener listener;
    public SpDatabase database;

    /**
     * The database and encryptor are created once here and shared by every recording in the batch.
     */
    public DecryptTask(Context context, String outPath, DecryptListener listener) {
        this.context = context;
        this.listener = listener;
        database = SpDatabase.Companion.getDatabase(context);
        cipher = new AesFileEncryptor();
    }

    @Override
    public String doInBackground(ArrayList<Recording>... params) {
        // Only params[0] is used; copying it fixes the batch and its size before the loop starts.
        ArrayList<Recording> recordingArrayList = new ArrayList<>();
        recordingArrayList.addAll(params[0]);
        total = recordingArrayList.size();

        // Decrypt the recordings one by one on the background thread
        int count = 0;
        for (Recording recording : recordingArrayList) {
            // The key row and the copy name both depend on getFileHash returning the same value it
            // gave when SaveTask stored them.
            File file = new File(recording.getFilePath());
            // Checked before each recording, so restores already finished are kept. AsyncTask
            // calls onCancelled instead of onPostExecute after a cancel, so the listener's
            // onComplete is not reached.
            if(isCancelled()){
                return  "DecryptSuccess";
            }
            SpDatabase database = this.database;
            SecretEntry entry = null;
            SecretDao dao;
            // A null database or a null dao both leave entry null, which makes this recording a
            // DecryptError.
            if (database != null && (dao = database.dao()) != null) {
                entry = dao.findByHash(FileUtils.getFileHash(file));
            }
            String key = entry == null ? null : entry.value;
            try {
                // Adds a 50 ms pause per recording, so 20 recordings take at least 1 s. An
                // interrupt is swallowed and the loop continues.
                Thread.sleep(50);
            } catch (Exception e) {
            }
            // Makes sure the parent directory exists, so the ".part" file can be created beside
            // the recording.
            File directory = new File(file.getParent());
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String decryptResult = "DecryptSuccess";
            if (cipher != null) {
                // The hash is appended to dbDirectory with no separator, so dbDirectory must end
                // with its own slash.
                String copyPath = SpDatabase.dbDirectory+FileUtils.getFileHash(file);
                String outPath = file.getParent()+"/"+file.getName();

                // A missing or empty key counts as an error before any file is opened, so the
                // recording's file stays as it was.
                if(key == null || key.isEmpty()) decryptResult = "DecryptError";
                else {
                    File encryptedFile = new File(copyPath);
                    try {
                        // The decoded byte length selects the AES variant: 16, 24 or 32 bytes. Any
                        // other length fails in init, and the catch turns that into DecryptError.
                        byte[] encodedKey = Base64.decode(key, Base64.DEFAULT);
                        SecretKeySpec secretKey =  new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
                        // The copy is opened first and the plaintext goes to a file beside the
                        // recording, which replaces it only when whole: a missing copy or a failed
                        // decryption leaves the recording's file as it was.
                        FileInputStream inputStream = new FileInputStream(encryptedFile);
                        cipher.sourceFile = new File(outPath + ".part");
                        cipher.outputStream = new FileOutputStream(cipher.sourceFile);
                        // Decryption only succeeds if this iv equals the one encryptFile used when
                        // the copy was written.
                        AlgorithmParameterSpec algorithmParameterSpec = cipher.iv;

                        OutputStream out = cipher.outputStream;
                        try {
                            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            aes.init(Cipher.DECRYPT_MODE, secretKey, algorithmParameterSpec);
                            // CipherOutputStream writes the final padded block only on close, so
                            // the close below has to run before the rename.
                            out = new CipherOutputStream( out , aes );
                            byte[] buffer = new byte[1024];
                            int read;
                            // read returns -1 at end of stream; for a non-empty buffer it never
                            // returns 0.
                            while ((read = inputStream.read(buffer)) >= 0) {
                                out.write(buffer, 0, read);
                            }
                        }   finally {
                            // Closing the cipher stream also closes the wrapped FileOutputStream,
                            // which flushes the last block to the ".part" file.
                            out.close();
                            inputStream.close();
                        }
                        // A failed rename is raised as an IOException, so it follows the same
                        // error path as a failed decryption.
                        if (!cipher.sourceFile.renameTo(new File(outPath))) throw new IOException("not restored: " + outPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        decryptResult = "DecryptError";
                        // Removes any partial plaintext. If the ".part" file was never created,
                        // delete simply returns false.
                        new File(outPath + ".part").delete();
                    }

                }
            }

            // Only successful restores are reported, and the call is made on the background
            // thread.
            if (!decryptResult.equals("DecryptError")) {
                if (listener != null)
                    listener.onRecordingDecrypted(recording);
            }
            // The count is published before it is incremented, so three recordings report 0, 1 and
            // 2, each with total 3.
            publishProgress(count);
            count++;
        }
        return "DecryptSuccess";
    }

    @Override
    public void onPostExecute(String result) {
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        // Only the first value is read, because each publishProgress call passes exactly one
        // count.
        Integer progress = values[0];
        if (progress != null) {
            if (listener != null)
                listener.onProgress(progress, total);
        }
    }

    public interface DecryptListener {

        void onRecordingDecrypted(Recording recording);

        void onProgress(int progress, int total);

        void onComplete();
    }
}
