/*
 * Requests one AdMob native ad and, when it arrives, inflates a NativeAdView, fills it and puts it
 * into adFrame in place of whatever the frame held. The request is skipped when ads are disabled,
 * when a given Remote Config key is off, or when the unit's priority is not one of the two
 * accepted values. Loader events go to the optional callbacks. A click also records the tag and
 * time in AdClickTracker and logs an event through AdEventLogger.
 */
package app.ads.loader;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dev.bytes.adsmanager.ADUnitType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peltanor.callrecorder.forandroid.R;

import java.util.Calendar;

import app.ads.AdEventLogger;
import app.ads.manager.AdsUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * The native-ad loader: asks AdMob for a native ad of adUnit and shows it in adFrame, inflated from
 * layoutRes, unless ads are removed or the placement's Remote Config key is off.
 */
public final class AdLoadKt {
    public static void loadAd(Context context, FrameLayout adFrame, int layoutRes, ADUnitType adUnit, boolean reload,
                              Function1 onLoaded, Function1 onFailed, Function0 onClosed, String remoteConfigKey,
                              Function0 onClicked, String adUnitTag) {
        // A null remoteConfigKey skips the Remote Config check, so only the ads-disabled flag can
        // stop the load.
        if (AdsUtils.isAdsDisabled(context) || (remoteConfigKey != null && !AdsUtils.isEnabled(remoteConfigKey))) {
            return;
        }
        int ordinal = adUnit.getPriority().ordinal();
        // Only priorities whose ordinal is 0 or 2 reach AdMob; any other priority returns with no
        // request and no callback.
        if (ordinal != 0 && ordinal != 2) {
            return;
        }
        // The unit's AdMob id is a string resource, resolved here with the caller's context.
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(adUnit.getAdUnitIDAM()))
                .forNativeAd(nativeAd -> {
                    // Inflated with attachToRoot false, so nothing reaches adFrame until the views
                    // are filled. The layout's root must be a NativeAdView holding ad_headline and
                    // ad_call_to_action TextViews, or the cast or the setText calls throw.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutRes, adFrame, false);
                    TextView headline = adView.findViewById(R.id.ad_headline);
                    headline.setText(nativeAd.getHeadline());
                    adView.setHeadlineView(headline);
                    TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                    callToAction.setText(nativeAd.getCallToAction());
                    adView.setCallToActionView(callToAction);
                    // The headline and call-to-action views are registered before setNativeAd, so
                    // the SDK has them when it binds the ad.
                    adView.setNativeAd(nativeAd);
                    // Clearing first leaves a single ad in the frame when loadAd is called again
                    // for the same frame.
                    adFrame.removeAllViews();
                    adFrame.addView(adView);
                    if (onLoaded != null) {
                        onLoaded.invoke(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // String.valueOf turns a null tag into "null", so Timber always gets a
                        // tag.
                        Timber.tag(String.valueOf(adUnitTag)).d("native failed: %s", error.getMessage());
                        if (onFailed != null) {
                            onFailed.invoke(error);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Without a tag the click is neither tracked nor logged, but onClicked
                        // still runs.
                        if (adUnitTag != null) {
                            AdClickTracker.setAdUnitTag(adUnitTag);
                            AdClickTracker.lastClickTime = Calendar.getInstance().getTimeInMillis();
                            // For a tag "HOME" the logged event is "HOME_AD_CLICK".
                            AdEventLogger.logEvent(context, adUnitTag + "_AD_CLICK");
                        }
                        if (onClicked != null) {
                            onClicked.invoke();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (onClosed != null) {
                            onClosed.invoke();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
