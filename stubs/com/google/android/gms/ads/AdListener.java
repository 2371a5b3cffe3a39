package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner and native listener (see AdRequest). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
