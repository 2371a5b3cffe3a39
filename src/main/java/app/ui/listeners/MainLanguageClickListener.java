/*
 * Opens the language picker from the main screen's drawer.
 */
package app.ui.listeners;

import android.content.Intent;

import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.activity.SelectLanguage;
import com.peltanor.callrecorder.forandroid.activity.SplashActivity;

public final class MainLanguageClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainLanguageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Clicks are dropped when isClickAllowed returns false.
        if (MainActivity.isClickAllowed()) {
            activity.toggleDrawer();
            // Clears the shared splash interstitial, so the ad held there is no longer reachable
            // through that field.
            SplashActivity.interAd = null;
            activity.startActivity(new Intent(activity, SelectLanguage.class));
        }
    }
}
