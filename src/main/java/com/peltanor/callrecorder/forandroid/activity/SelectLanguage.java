/*
 * Language picker. onCreate pairs each entry of languageCodes with the entry at the same index in
 * languageNames, marks the one that matches the device's current language, and shows them through
 * a LanguageAdapter. A selection maps the displayed name back to its code. selectLanguage saves
 * that code through the locale wrapper's prefs, then restarts into MainActivity.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.App;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.peltanor.callrecorder.forandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ads.loader.AdLoadKt;
import app.ui.base.BaseActivity;
import app.ui.language.LanguageAdapter;
import app.ui.listeners.LanguageModel;
import kotlin.Unit;

/**
 * The language choice: the chosen language is stored under language_key, which the locale wrapper
 * of every screen reads, and the main screen opens in it.
 */
public class SelectLanguage extends BaseActivity {
    /** The languages offered, as the locale wrapper reads them. */
    public static final String[] languageCodes = {"en", "es", "fr", "de", "pt"};
    /**
     * Must stay index-aligned with languageCodes and hold unique names, since a selection finds
     * its code by the name's position.
     */
    public static final String[] languageNames = {"English", "Español", "Français", "Deutsch", "Português"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        String current = Locale.getDefault().getLanguage();
        ArrayList<LanguageModel> languages = new ArrayList<>();
        for (int i = 0; i < languageCodes.length; i++) {
            languages.add(new LanguageModel(languageNames[i], languageCodes[i].equals(current)));
        }
        LanguageAdapter adapter = new LanguageAdapter(languages, this);
        adapter.onItemSelected = name -> {
            // For example, "Français" is at index 2 and gives "fr"; a name not in the array gives
            // index -1, and the array lookup throws.
            selectLanguage(languageCodes[Arrays.asList(languageNames).indexOf(name)]);
            return Unit.INSTANCE;
        };
        RecyclerView list = findViewById(R.id.language_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        AdLoadKt.loadAd(this, (FrameLayout) findViewById(R.id.native_admob_container), R.layout.ad_unified_native,
                ADUnitPlacements.NATIVE_LANGUAGE, false, null, null, null, null, null, "LANGUAGE_NATIVE_AD");
    }

    /** Stores the language and opens the main screen anew, so that it comes up in it. */
    public void selectLanguage(String code) {
        App.localeManager.prefs.edit().putString("language_key", code).apply();
        // NEW_TASK with CLEAR_TASK removes every screen of the current task, so MainActivity
        // starts fresh and reads the new language.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
