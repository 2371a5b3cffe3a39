/*
 * Countdown for the splash screen that advances the progress bar by one per tick and then picks
 * the next screen. If the IS_LANGUAGE_SCREEN_SHOW preference is true it opens the main screen;
 * otherwise it sets the language to en and opens the language picker.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.SelectLanguage;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

import app.media.PreferenceStore;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The bar shows the number of ticks counted in the activity, not milliseconds left.
        int ticks = ++activity.ticks;
        activity.progressBar.setProgress(ticks);
    }

    @Override
    public void onFinish() {
        // The activity's timer reference is cancelled and cleared, whether or not it points to
        // this same timer.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
        boolean show = PreferenceStore.getInstance(activity).prefs.getBoolean("IS_LANGUAGE_SCREEN_SHOW", false);
        if (show) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            // The en default is stored before the picker opens.
            PreferenceStore.getInstance(activity).putString("language_key", "en");
            activity.startActivity(new Intent(activity, SelectLanguage.class));
            activity.finish();
        }
    }
}
