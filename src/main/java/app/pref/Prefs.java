/*
 * Wraps the app's default SharedPreferences in a single lazily created instance, which PrefStore
 * and others read through.
 */
package app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The recorder's view of the app's default shared preferences.
 */
public class Prefs {
    public static Prefs instance;
    public final SharedPreferences sharedPrefs;

    public Prefs(Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call creates the instance from the application context, so no activity is held.
     * Later calls return that instance and ignore the context they get.
     */
    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context.getApplicationContext());
        }
        return instance;
    }
}
