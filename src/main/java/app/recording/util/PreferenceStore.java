/*
 * Wraps the default shared preferences in a lazily created shared instance and supplies storage
 * paths under external storage when a key is unset.
 */
package app.recording.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PreferenceStore {
    public static PreferenceStore instance;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceStore getInstance(Context context) {
        // The first caller's context creates the instance; later contexts are ignored.
        return instance != null ? instance : (instance = new PreferenceStore(context));
    }

    public String getDatabasePath(String key) {
        // When the key is unset, falls back to a database file in a .EncryptRecording folder at
        // the external storage root.
        return this.prefs.getString(key, Environment.getExternalStorageDirectory().getAbsolutePath() + "/.EncryptRecording/recording_database.db");
    }

    public String getFolderPath(String key) {
        return this.prefs.getString(key, Environment.getExternalStorageDirectory().getAbsolutePath() + "/.EncryptRecording/");
    }

    public void setString(String key, String value) {
        // A null value throws NullPointerException before anything is written; apply saves
        // asynchronously.
        this.prefs.edit().putString(key, (String) Objects.requireNonNull(value)).apply();
    }
}
