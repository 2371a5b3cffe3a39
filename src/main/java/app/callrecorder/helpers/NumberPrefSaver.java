/*
 * A Kotlin one-argument callback: each call writes the received name to the given preferences,
 * keyed by the number captured at construction.
 */
package app.callrecorder.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps a looked-up contact name in the "contact" preferences under its number.
 */
public final class NumberPrefSaver implements Function1<String, Unit> {
    public final SharedPreferences preferences;
    public final String number;
    public final Context context;

    public NumberPrefSaver(SharedPreferences preferences, String number, Context context) {
        this.preferences = preferences;
        this.number = number;
        this.context = context;
    }

    @Override
    public Unit invoke(String name) {
        // An empty name leaves any earlier entry for the number untouched; a null name throws
        // here.
        if (!name.isEmpty()) {
            // apply writes asynchronously, so invoke returns before the value reaches disk.
            preferences.edit().putString(number, name).apply();
        }
        return Unit.INSTANCE;
    }
}
