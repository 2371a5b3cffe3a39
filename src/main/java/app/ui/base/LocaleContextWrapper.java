/*
 * Builds a Context whose resources use the app's chosen language. wrapBaseContext picks the
 * language code and createLocalizedContext applies it, also changing the JVM's default Locale.
 * Preferences come from the default SharedPreferences of the context given to the constructor.
 */
package app.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import com.peltanor.callrecorder.forandroid.activity.SelectLanguage;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleContextWrapper {

    public final SharedPreferences prefs;

    public LocaleContextWrapper(Context base) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(base);
    }

    /**
     * The fallback is "en" unless the device's default language appears in SelectLanguage.languageCodes. A
     * stored "language_key" value overrides both.
     */
    public Context wrapBaseContext(Context base) {
        String language = "en";
        // For a device language "fr" that appears in the list, with no stored key, the result is
        // "fr". If "fr" is not in the list, the result is "en".
        for (String code : SelectLanguage.languageCodes) {
            if (code.equals(Locale.getDefault().getLanguage())) {
                language = Locale.getDefault().getLanguage();
                break;
            }
        }
        String locale = prefs.getString("language_key", language);

        return createLocalizedContext(base, locale);
    }

    public final Context createLocalizedContext(Context base, String locale) {
        Locale newLocale = new Locale(locale);
        // Because the default is changed here, later Locale.getDefault() calls in the process,
        // including the check in wrapBaseContext, see this locale.
        Locale.setDefault(newLocale);

        Resources res = base.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        Context context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A LinkedHashSet keeps insertion order and drops duplicates. The chosen locale
            // therefore stays first and is not repeated when it is already in the default list.
            Set<Locale> set = new LinkedHashSet<>();

            // bring the target locale to the front of the list
            set.add(newLocale);

            LocaleList all = LocaleList.getDefault();
            for (int i = 0; i < all.size(); i++) {
                // append the other locales of the default list
                set.add(all.get(i));
            }

            Locale[] locales = set.toArray(new Locale[0]);

            config.setLocales(new LocaleList(locales));
            context = base.createConfigurationContext(config);
        } else {
            // Before API 24 only a single locale can be set on the configuration, so the rest of
            // the default list is not used.
            config.setLocale(newLocale);
            context = base.createConfigurationContext(config);
        }

        return context;
    }
}
