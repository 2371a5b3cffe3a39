/*
 * Thin typed getters and setters over the Prefs singleton's shared preferences. Every call goes
 * through Prefs.getInstance, so any context works. Missing keys read as empty text, 0 or false.
 */
package app.pref.store;

import android.content.Context;

import app.pref.Prefs;

/**
 * The recorder engine's settings (the Pref* keys: PrefFileName, PrefDirPath, PrefDirName,
 * PrefAudioSource, PrefAudioEncoder, PrefOutputFormat, PrefShowSeed, PrefShowPhoneNumber,
 * PrefSaveFile), kept in the default shared preferences.
 */
public final class PrefStore {
    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        Prefs.getInstance(context).sharedPrefs.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return Prefs.getInstance(context).sharedPrefs.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        Prefs.getInstance(context).sharedPrefs.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing int reads as 0, which CallReceiver passes straight to MediaRecorder as a
        // format, source or encoder.
        return Prefs.getInstance(context).sharedPrefs.getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Prefs.getInstance(context).sharedPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing boolean reads as false, so PrefSaveFile unset means no call is recorded.
        return Prefs.getInstance(context).sharedPrefs.getBoolean(key, false);
    }
}
