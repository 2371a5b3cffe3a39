/*
 * Encrypts one file into another with AES/CBC/PKCS5Padding using a freshly generated key and
 * returns that key in Base64. encryptFile opens both files and hands the streams to encryptStream,
 * which does the copy through a cipher and closes the output. The IV is fixed for the instance and
 * not written to the output, so decrypting needs both the returned key and this same IV.
 * encryptedFile and encryptedStream are kept in fields so that cleanup can later close and delete
 * the last output.
 */
package app.recording.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesFileEncryptor {

    public OutputStream outputStream = null;
    /**
     * Holds the raw file stream of the latest encryptFile call; encryptStream has already closed
     * it through the cipher stream wrapped around it.
     */
    public OutputStream encryptedStream = null;
    public File encryptedFile = null;
    public File sourceFile = null;

    /**
     * Used unchanged for every file this instance encrypts.
     */
    public AlgorithmParameterSpec iv = new IvParameterSpec(new byte[]{(byte) 0x90, 0x05, 0x40, (byte) 0x9e, 0x70, 0x5a, 0x6b, 0x04, (byte) 0x8b, 0x11, 0x3c, 0x11, 0x1f, 0x38, 0x52, 0x4a});

    /**
     * Closes the encrypted output stream and deletes the encrypted file.
     */
    public void cleanup() {
        // Does nothing if encryptFile has never opened an output.
        if (encryptedStream != null) {
            try {
                encryptedStream.close();
                encryptedStream.flush();
                if (encryptedFile != null && encryptedFile.exists()) {
                    encryptedFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encrypts a file with a newly generated AES key.
     *
     * @param file              path of the file to encrypt
     * @param encryptedFileName path of the encrypted file to write
     * @return the generated key, Base64 encoded, or "EncryptError" on failure
     */
    public String encryptFile(String file, String encryptedFileName) {
        File inputFile = new File(file);
        try {

            KeyGenerator keygen = KeyGenerator.getInstance("AES");
            SecretKey key = keygen.generateKey();

            byte[] raw = key.getEncoded();

            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, 0, raw.length, "AES");
            // Base64.DEFAULT output wraps lines and ends with a newline, so callers must decode it
            // the same way.
            String encodedKey = Base64.encodeToString(secretKeySpec.getEncoded(), Base64.DEFAULT);

            // Opened first, so a missing input leaves no output open; closed when the copy ends.
            try (FileInputStream in = new FileInputStream(inputFile)) {
                encryptedFile = new File(encryptedFileName);
                encryptedStream = new FileOutputStream(encryptedFile);

                encryptStream(secretKeySpec, iv, in, encryptedStream);
            }

            // Reached only after encryptStream has written and closed the whole output.
            return encodedKey;

        } catch (Exception e) {
            e.printStackTrace();
            // Callers must compare against this exact string to detect failure, since it is
            // returned in place of a key.
            return "EncryptError";
        }

    }

    /**
     * Writes everything read from in to outStream, encrypted with AES/CBC/PKCS5Padding,
     * and closes outStream.
     */
    private void encryptStream(SecretKeySpec rawKey, AlgorithmParameterSpec iv, FileInputStream in, OutputStream outStream) throws IOException, Exception {

        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, rawKey, iv);
            // The parameter is reassigned so that the finally block closes the cipher stream,
            // which also closes the wrapped file stream; if getInstance or init throws first, the
            // raw stream is closed instead.
            outStream = new CipherOutputStream(outStream, c);
            //write bytes
            byte[] buf = new byte[1 << 10]; //1k
            int len;
            // read returns -1 only at end of input; a zero-length read just writes nothing and
            // loops.
            while ((len = in.read(buf)) >= 0) {
                outStream.write(buf, 0, len);
            }

        } finally {
            // Closing flushes the final padded block; a 1000-byte input becomes 1008 bytes, and a
            // 1024-byte input gains a full 16-byte padding block for 1040 bytes.
            outStream.close();
        }
    }
}
