/*
 * Holds one loaded interstitial together with the loader that produced it. showAd shows it, and
 * with reload it clears the held ad and asks that loader for another.
 */
package com.dev.bytes.adsmanager;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.loader.InterstitialAdListener;

/**
 * A loaded interstitial with the loader that got it. An interstitial shows once; with reload the
 * loader asks for the next one.
 */
public class InterAdPair {
    /**
     * Becomes null once the ad is shown with reload and stays null for this pair from then on, so
     * isLoaded reports false.
     */
    private InterstitialAd interAM;
    public final InterstitialAdListener loader;

    public InterAdPair(InterstitialAd interAM, InterstitialAdListener loader) {
        this.interAM = interAM;
        this.loader = loader;
    }

    public InterstitialAd getInterAM() {
        return interAM;
    }

    public boolean isLoaded() {
        return interAM != null;
    }

    public void showAd(Activity activity, boolean reload) {
        if (interAM == null) {
            return;
        }
        interAM.show(activity);
        // Without reload the same ad object stays held, so isLoaded keeps returning true after it
        // has been shown.
        if (reload) {
            interAM = null;
            loader.reload();
        }
    }
}
