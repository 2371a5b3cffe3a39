/*
 * Hides the migration layout, stops the loading animation, then creates and starts a SplashTimer
 * with the activity's delayMillis and 1000 ms.
 */
package app.ui.listeners;

import android.view.View;

import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.migrationLayout.setVisibility(View.GONE);
        activity.animationView.cancelAnimation();
        // The started timer is stored on the activity's countDownTimer field.
        activity.countDownTimer = new SplashTimer(activity, activity.delayMillis, 1000L).start();
    }
}
