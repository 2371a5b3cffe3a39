/*
 * Builds an AdView for a BannerPlacement, attaches it to the container and starts its request in
 * one call. The listener shows the container when a banner loads and hides it when loading fails.
 * A click stores the tag and time in AdClickTracker and logs an event through AdEventLogger.
 */
package app.ads.loader;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import app.ads.AdEventLogger;
import app.ads.manager.AdsUtils;
import kotlin.jvm.functions.Function0;

/**
 * The banner loader: puts an AdMob banner of the placement into adContainer, which is hidden
 * when no banner fills, unless ads are removed.
 */
public final class BannerLoader {
    public static void loadBanner(FrameLayout adContainer, BannerPlacement placement, Function0 onClicked, String adUnitTag) {
        Context context = adContainer.getContext();
        if (AdsUtils.isAdsDisabled(context)) {
            return;
        }
        AdView adView = new AdView(context);
        // Size and unit id both come from the placement, which a setter may have changed for the
        // whole process, and are set before loadAd.
        adView.setAdSize(placement.getAdSizeAM());
        adView.setAdUnitId(context.getString(placement.getAdUnitIDAM()));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                // The tag is used with no null check, so a null tag is stored as null and logged
                // as "null_AD_CLICK".
                AdClickTracker.setAdUnitTag(adUnitTag);
                AdClickTracker.lastClickTime = Calendar.getInstance().getTimeInMillis();
                AdEventLogger.logEvent(context, adUnitTag + "_AD_CLICK");
                if (onClicked != null) {
                    onClicked.invoke();
                }
            }
        });
        // Any earlier banner is removed, so repeated calls leave one AdView in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
