/*
 * Full-screen ad callbacks for the main screen. A click tags the ad unit, stamps the click time in
 * the shared AdClickTracker and logs an event; dismissal hides the loading overlay, may warn about
 * overlay permission and then may offer ad removal.
 */
package app.ui.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.callrecord.service.CallRecordService;
import com.peltanor.callrecorder.forandroid.nativeCallRecorder.CallRecorderService;

import java.util.Calendar;

import app.ads.AdEventLogger;
import app.ads.loader.AdClickTracker;
import app.text.StringHelper;
import app.ui.base.AppUtilsKt;

public class MainInterstitialAdListener
        extends FullScreenContentCallback {

    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onAdClicked() {
        Timber.tag("adtesting-- ").d("SPLASH_INTER_AD");

        // Set the ad unit ID tag and record the click time
        AdClickTracker.setAdUnitTag("SPLASH_INTER_AD");
        // Stored in milliseconds since the epoch in a static field of the tracker, so other code
        // can read the last click time.
        AdClickTracker.lastClickTime = Calendar.getInstance().getTimeInMillis();

        // Log the ad click event
        if (!AdClickTracker.adUnitTag.isEmpty()) {
            // The event name is the tag, an underscore and AD_CLICK, giving
            // SPLASH_INTER_AD_AD_CLICK here; an empty tag logs nothing.
            AdEventLogger.logEvent(activity, StringHelper.appendThreeStrings(new StringBuilder(), AdClickTracker.adUnitTag, "_", "AD_CLICK"));
        }
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        activity.shadowView.setVisibility(View.GONE);
        activity.animationView.setVisibility(View.GONE);
        activity.adLoadingView.setVisibility(View.GONE);
        // The animation is cancelled as well as hidden.
        activity.animationView.cancelAnimation();
        boolean serviceRunning = activity.isServiceRunning(CallRecorderService.class);
        // The overlay warning is considered only while either recording service runs; it is shown
        // on API 23 and above when the app cannot draw over other apps, and below 23 no check is
        // made, as canDrawOverlays exists only from API 23.
        if ((serviceRunning || activity.isServiceRunning(CallRecordService.class))) {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                AppUtilsKt.showDrawOverWarning(activity);
            }
        }
        // Runs after every dismissal, whether or not the warning appeared.
        activity.showRemoveAdsDialogIfNeeded();

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("%s flag", " onAdOpened");
    }
}
