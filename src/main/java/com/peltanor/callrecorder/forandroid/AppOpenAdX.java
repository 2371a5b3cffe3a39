/*
 * Keeps at most one app-open ad and shows it when the app returns to the foreground. The
 * constructor registers for activity lifecycle callbacks, and showAdIfAvailable is called when the
 * count of started activities leaves zero. loadAd uses isLoadingAd and appOpenAd to avoid parallel
 * or redundant loads. showAdIfAvailable either shows the held ad, passing the callback to
 * AppOpenAdCallback, or reports finished at once and starts a new load.
 */
package com.peltanor.callrecorder.forandroid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenAdCallback;
import app.ads.EmptyAdListener;
import app.ads.manager.AdsUtils;

/**
 * The app-open ad manager: keeps one app-open ad loaded and shows it when the app comes back to
 * the foreground, unless ads are removed.
 */
public class AppOpenAdX implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void onFinished();
    }

    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    public boolean isLoadingAd;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * of the app is started.
     */
    public int startedActivities;

    public AppOpenAdX(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // Skips when a load is in flight, an ad is already held or ads are disabled, so at most
        // one request runs at a time.
        if (isLoadingAd || appOpenAd != null || AdsUtils.isAdsDisabled(application)) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, application.getString(R.string.app_open_ad), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Only the flag is reset; the next foreground entry tries again through
                        // showAdIfAvailable.
                        isLoadingAd = false;
                    }
                });
    }

    /** Shows the loaded ad, or loads one and tells the callback at once when none is ready. */
    public void showAdIfAvailable(Activity activity, Callback callback) {
        // A second foreground entry while an ad is on screen neither shows anything nor calls
        // back.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null || AdsUtils.isAdsDisabled(activity)) {
            callback.onFinished();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, callback));
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Back from the background: the first activity to start shows the ad.
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity, new EmptyAdListener());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
