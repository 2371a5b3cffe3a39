/*
 * Shared callback that stores the loaded interstitial pair in the splash activity's static field,
 * which the language click listener later clears.
 */
package app.ui.listeners;

import com.peltanor.callrecorder.forandroid.activity.SplashActivity;
import com.dev.bytes.adsmanager.InterAdPair;

import kotlin.jvm.functions.Function1;

public final class SplashInterAdCallback implements Function1 {
    public static final SplashInterAdCallback instance = new SplashInterAdCallback();

    @Override
    public final Object invoke(Object obj) {
        // The cast fails for a non-null argument of any other type.
        SplashActivity.interAd = (InterAdPair) obj;
        return null;
    }
}
