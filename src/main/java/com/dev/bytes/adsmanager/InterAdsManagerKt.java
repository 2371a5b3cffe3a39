/*
 * Starts an AdMob interstitial load for an ad unit and hands the outcome to
 * InterstitialAdListener. It returns without loading when ads are disabled for the context, when a
 * non-null config key is switched off, or when the unit's priority ordinal is neither 0 nor 2. The
 * unit's AdMob id is resolved from a string resource through the context. The listener receives
 * the caller's callbacks, the reload flag, the unit and the tag.
 */
package com.dev.bytes.adsmanager;

import timber.log.Timber;
import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.manager.AdsUtils;
import app.ads.loader.InterstitialAdListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterAdsManagerKt {

    @Keep
    public static final void loadInterstitialAd(Context context, ADUnitType adUnit, boolean reload,
                                          Function1<? super InterAdPair, kotlin.Unit> onLoaded, Function0<kotlin.Unit> onFailed,
                                          String configKey, String adUnitTag) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(adUnit, "ADUnit");
        Intrinsics.checkNotNullParameter(adUnitTag, "adUnitTag");
        // A null configKey skips the remote-config check, so only the global ads switch applies.
        if (AdsUtils.isAdsDisabled(context) || (configKey != null && !AdsUtils.isEnabled(configKey))) {
            return;
        }
        Timber.i(Intrinsics.stringPlus("load inter priority ", adUnit.getPriority()));
        // This relies on the declaration order of AdsPriority, so reordering that enum changes
        // which priorities load.
        int ordinal = adUnit.getPriority().ordinal();
        // Only the first and third priorities load the AdMob interstitial.
        if (ordinal != 0 && ordinal != 2) {
            return;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(adUnit, "ADUnit");
        Intrinsics.checkNotNullParameter(adUnitTag, "adUnitTag");
        // Resources.getString throws if the id is not a valid string resource.
        String string = context.getString(adUnit.getAdUnitIDAM());
        Intrinsics.checkNotNullExpressionValue(string,
                "ADUnit.adUnitIDAM.let { " +
                        "this.getString(it) }");
        // The load is asynchronous; this method returns at once, and success or failure arrives
        // later through the listener.
        InterstitialAd.load(context,
                string,
                new AdRequest.Builder().build(),
                new InterstitialAdListener(
                        onLoaded, onFailed, context, reload,
                        adUnit,
                        adUnitTag));
    }

}
