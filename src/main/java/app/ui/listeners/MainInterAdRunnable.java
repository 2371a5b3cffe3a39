/*
 * Shows the interstitial ad held in SplashActivity.interAd on MainActivity when one is loaded, and
 * does nothing if no ad is loaded.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;
import com.dev.bytes.adsmanager.InterAdPair;

public final class MainInterAdRunnable implements Runnable {
    public final MainActivity activity;

    public MainInterAdRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterAdPair interAd = SplashActivity.interAd;
        if (interAd != null && interAd.isLoaded()) {
            // If the activity is not paused the ad is shown. If it is paused, the flag is cleared
            // and the shadow, animation and loading views are hidden and the animation is stopped,
            // without showing the ad.
            if (!activity.paused) {
                activity.paused = false;
                SplashActivity.interAd.showAd(activity, false);
            } else {
                activity.paused = false;
                activity.shadowView.setVisibility(View.GONE);
                activity.animationView.setVisibility(View.GONE);
                activity.adLoadingView.setVisibility(View.GONE);
                activity.animationView.cancelAnimation();
            }
            // Runs in both branches, attaching MainInterstitialAdListener after showAd has already
            // been called, and only when the ad object is non-null.
            if (SplashActivity.interAd.getInterAM() != null) {
                SplashActivity.interAd.getInterAM().setFullScreenContentCallback(new MainInterstitialAdListener(activity));
            }
        }
    }
}
