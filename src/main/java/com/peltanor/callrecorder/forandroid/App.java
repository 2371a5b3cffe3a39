/*
 * Application subclass that sets up process-wide state and exposes it through static fields. The
 * locale wrapper is built when the base context is attached; logging, ViewPump and the app-open ad
 * manager follow in onCreate.
 */
package com.peltanor.callrecorder.forandroid;

import android.app.Application;
import android.content.Context;

import app.ui.base.LocaleContextWrapper;
import io.github.inflationx.viewpump.ViewPump;
import timber.log.Timber;

/**
 * The application: logging, the context wrapping of every screen (ViewPump and the chosen
 * language) and the app-open ad.
 */
public class App extends Application {
    public static LocaleContextWrapper localeManager;
    public static AppOpenAdX appOpenAdX;

    @Override
    protected void attachBaseContext(Context base) {
        // Set from the raw base context before onCreate runs, so it exists before any activity
        // starts.
        localeManager = new LocaleContextWrapper(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        ViewPump.init(ViewPump.builder().build());
        appOpenAdX = new AppOpenAdX(this);
        appOpenAdX.loadAd();
    }
}
