package com.dev.bytes.adsmanager;

import android.content.Context;

import androidx.annotation.Keep;

import f.n.b.c.a.f_2;

import app.ads.manager.AdsUtils;
import app.ads.loader.InterstitialAdListener;

import j.r.b.a;
import j.r.b.l_2;
import j.r.c.h_2;

public final class InterAdsManagerKt {

    @Keep
    public static final void loadInterstitialAd(Context context, ADUnitType adUnit, boolean reload,
                                          l_2<? super InterAdPair, j.l_2> onLoaded, a<j.l_2> onFailed,
                                          String configKey, String adUnitTag) {
        h_2.e(context, "<this>");
        h_2.e(adUnit, "ADUnit");
        h_2.e(adUnitTag, "adUnitTag");
        // Returns without calling onLoaded or onFailed. A null configKey skips the config check.
        if (AdsUtils.isAdsDisabled(context) || (configKey != null && !AdsUtils.isEnabled(configKey))) {
            return;
        }
        o.a.a.c.b(h_2.j("load inter priority ", adUnit.getPriority()), new Object[0]);
        // Depends on the declaration order in AdsPriority; reordering it changes which priorities
        // load.
        int ordinal = adUnit.getPriority().ordinal();
        // Only the first and third priorities load the AdMob interstitial.
        if (ordinal != 0 && ordinal != 2) {
            return;
        }
        h_2.e(context, "<this>");
        h_2.e(adUnit, "ADUnit");
        h_2.e(adUnitTag, "adUnitTag");
        // Throws if the id is not a string resource.
        String string = context.getString(adUnit.getAdUnitIDAM());
        h_2.d(string,
                "ADUnit.adUnitIDAM.let { " +
                        "this.getString(it) }");
        f.n.b.c.a.y.a.a(context,
                string,
                new f_2(new f_2.a()),
                new InterstitialAdListener(
                        onLoaded, onFailed, context, reload,
                        adUnit,
                        adUnitTag));
    }

}
