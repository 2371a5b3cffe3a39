/*
 * Keeps the PIN in the vault database under the single key p_code. Only the hex hash made by
 * encodePin is stored, so saving and checking must both go through encodePin. Each call fetches
 * the database again, caches it in the static field, and works synchronously.
 */
package com.zenrezo.pflockscreen.security;

import android.content.Context;

import com.zenrezo.pflockscreen.db.SpDatabase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lock.db.SecretEntry;

/**
 * The PIN store: the created code is kept, encoded, as the p_code row of the vault database.
 */
public final class PFSecurityManager {
    public static final String PIN_KEY = "p_code";

    public static SpDatabase database;

    /** Tells the callback whether a PIN has been created. */
    public static void isPinCodeExist(Context context, PFPinCodeHelperCallback<Boolean> callback) {
        database = SpDatabase.Companion.getDatabase(context);
        SecretEntry entry = database.dao().findByHash(PIN_KEY);
        // A row whose value is null counts as no PIN.
        callback.onResult(new PFResult<>(entry != null && entry.value != null));
    }

    public static void savePinCode(Context context, String encodedCode) {
        database = SpDatabase.Companion.getDatabase(context);
        // Saving again replaces the earlier code, because the insert is INSERT OR REPLACE on the
        // key. saveCheck is stored as false.
        database.dao().insert(new SecretEntry(PIN_KEY, encodedCode, false));
    }

    /** The code as it is stored: its SHA-256 in hex. */
    public static String encodePin(String code) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte turn the 32-byte digest into 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
