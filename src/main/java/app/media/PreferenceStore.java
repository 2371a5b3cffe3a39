/*
 * Reads and writes values in the default SharedPreferences through one shared instance. Lists of
 * strings are stored as a single string joined with a fixed separator and split on read. Object
 * lists go one step further: each item becomes Gson JSON text before joining and is parsed back
 * with the given class. Every write uses apply, so the change is visible to later reads right away
 * while the disk write happens asynchronously.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class PreferenceStore {
    public SharedPreferences prefs;
    /**
     * The first context passed to getInstance decides which preferences file is used; contexts
     * passed in later calls are ignored.
     */
    public static PreferenceStore instance;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        instance = new PreferenceStore(context);
        return instance;
    }

    public boolean containsKey(String key) {
        return this.prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    /**
     * Each stored text is parsed with the given class. Results that are null, such as items saved
     * as JSON null, are dropped, so the returned list can be shorter than the one saved.
     */
    public <T> ArrayList<T> getObjectList(String key, Class<T> type) {
        Gson gson = new Gson();
        ArrayList<String> list = getStringList(key);

        ArrayList<T> result = new ArrayList<>();

        for (String item : list) {
            T obj = gson.fromJson(item, type);
            if (obj != null) {
                result.add(obj);
            }
        }

        return result;
    }

    public ArrayList<String> getStringList(String key) {
        // A missing key reads as the empty string and yields an empty list. Because items are
        // split on the separator, a stored item must not contain it or it comes back as several
        // items.
        return new ArrayList<>(Arrays.asList(TextUtils.split(prefs.getString(key, ""), "‚‗‚")));
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
    public  String getDatabasePath(String key){
        // When the key is absent, this falls back to a database file in a hidden folder under the
        // external storage root.
        return this.prefs.getString(key, Environment.getExternalStorageDirectory().getAbsolutePath()+"/.EncryptRecording/recording_database.db");
    }
    public  String getRecordingDirectory(String key){
        // When the key is absent, this falls back to the same hidden folder under the external
        // storage root, ending with a slash.
        return this.prefs.getString(key, Environment.getExternalStorageDirectory().getAbsolutePath()+"/.EncryptRecording/");
    }
    public void putBoolean(String key, boolean value) {
        Objects.requireNonNull(key);
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public <T> void putObjectList(String key, ArrayList<T> list) {
        Objects.requireNonNull(key);
        Gson gson = new Gson();
        ArrayList<String> toSave = new ArrayList<>();
        for (T item : list) {
            // A null item is written as JSON null text, which getObjectList later skips.
            if (item == null) {
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                String json = writer.toString();
                toSave.add(json);
            } else {
                StringWriter writer = new StringWriter();
                try {
                    // Items are serialised with their runtime class, so fields declared in
                    // subclasses are included.
                    gson.toJson(item, item.getClass(), gson.newJsonWriter(writer));
                } catch (IOException e) {
                    // IOException is rethrown as Gson's unchecked JsonIOException, so callers need
                    // no checked handling.
                    throw new JsonIOException(e);
                }
                String json = writer.toString();
                toSave.add(json);
            }
        }

        this.putStringList(key, toSave);
    }

    public void putStringList(String key, ArrayList<String> list) {
        Objects.requireNonNull(key);

        String[] stringArray = list.toArray(new String[list.size()]);

        // An empty list stores the empty string, and so does a list holding one empty string; both
        // read back as an empty list.
        this.prefs.edit().putString(key, TextUtils.join("‚‗‚", stringArray)).apply();
    }

    public void putString(String key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);

        this.prefs.edit().putString(key, value).apply();
    }
}
