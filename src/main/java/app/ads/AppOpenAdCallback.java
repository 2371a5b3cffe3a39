/*
 * Resets the shared AppOpenAdX host after an app-open ad closes or fails to show, then tells the
 * listener the ad is finished. Both paths run the same steps in the same order: clear the host's
 * ad and showing flag, notify the listener, then call host.loadAd(). The host's appOpenAd and
 * isShowingAd fields are the state shared with AppOpenAdX. The showed event changes nothing.
 */
package app.ads;

import com.peltanor.callrecorder.forandroid.AppOpenAdX;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdX adHost;
    public final AppOpenAdX.Callback listener;

    public AppOpenAdCallback(AppOpenAdX host, AppOpenAdX.Callback listener) {
        this.adHost = host;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenAdX host = this.adHost;
        // Cleared before loadAd() runs, so the host no longer holds the ad that was just
        // dismissed.
        host.appOpenAd = null;
        host.isShowingAd = false;
        this.listener.onFinished();
        host.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The Kotlin runtime check throws NullPointerException on a null adError, before any host
        // state changes.
        Intrinsics.checkNotNullParameter(adError, "adError");
        AppOpenAdX host = this.adHost;
        host.appOpenAd = null;
        host.isShowingAd = false;
        this.listener.onFinished();
        host.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // no-op
    }
}
