/*
 * Three static helpers on a File's path and name. None of them reads the file's contents or checks
 * that the file exists.
 */
package common.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File name helpers. The vault copy of a recording is named by getFileHash of the recording's own
 * path, so the name stays the same after the original file is gone.
 */
public final class FileUtils {

    /** The MD5 of the file's absolute path, in hex. */
    public static String getFileHash(File file) {
        try {
            // Only the absolute path is hashed, so the same path always gives the same
            // 32-character name whatever the file holds, and a moved file gets a new name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(file.getAbsolutePath().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name without its extension: "call.amr" gives "call". */
    public static String getBaseName(File file) {
        String name = file.getName();
        // Only the last dot counts, so "a.b.amr" gives "a.b", and ".amr" gives an empty base name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension without the dot, or "" when there is none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "call." gives an empty extension, just like a name with no dot.
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
