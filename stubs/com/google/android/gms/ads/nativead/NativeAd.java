package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' native ad (see AdRequest): no load ever fills. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
