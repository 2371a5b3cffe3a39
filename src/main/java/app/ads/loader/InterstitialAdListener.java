/*
 * Receives the result of one interstitial load and passes it to the caller's callbacks. On success
 * the ad is paired with this listener in an InterAdPair. Whoever shows the ad can then call reload
 * to request the next one with the same context, unit, callbacks and tag.
 */
package app.ads.loader;

import android.content.Context;

import com.dev.bytes.adsmanager.ADUnitType;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Hands a loaded interstitial to onLoaded as an InterAdPair, or tells onFailed that none loaded.
 */
public class InterstitialAdListener extends InterstitialAdLoadCallback {
    public final Function1<? super InterAdPair, Unit> onLoaded;
    public final Function0<Unit> onFailed;
    public final Context context;
    /**
     * Stored from the constructor, but reload passes true on its own, whatever this field holds.
     */
    public final boolean reload;
    public final ADUnitType adUnit;
    public final String adUnitTag;

    public InterstitialAdListener(Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, Context context,
                                  boolean reload, ADUnitType adUnit, String adUnitTag) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.context = context;
        this.reload = reload;
        this.adUnit = adUnit;
        this.adUnitTag = adUnitTag;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (onLoaded != null) {
            // Both callbacks are optional; when onLoaded is null, a loaded ad is dropped.
            onLoaded.invoke(new InterAdPair(ad, this));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Timber.tag(adUnitTag).d("interstitial failed: %s", error.getMessage());
        if (onFailed != null) {
            onFailed.invoke();
        }
    }

    /** Asks for the next interstitial of the same unit, after one was shown. */
    public void reload() {
        // The same onLoaded and onFailed are passed on, so the next result reaches the original
        // callers.
        InterAdsManagerKt.loadInterstitialAd(context, adUnit, true, onLoaded, onFailed, null, adUnitTag);
    }
}
