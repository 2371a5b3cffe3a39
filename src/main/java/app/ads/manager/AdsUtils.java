package app.ads.manager;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peltanor.callrecorder.forandroid.R;

import app.media.PreferenceStore;

/**
 * The gates of the ads kit: no ad at all once the remove-ads purchase has set ad_key, and per
 * placement the Remote Config switch of its key.
 */
public final class AdsUtils {
    public static boolean isAdsDisabled(Context context) {
        return PreferenceStore.getInstance(context).getBoolean(context.getString(R.string.ad_key));
    }

    public static boolean isEnabled(String configKey) {
        return FirebaseRemoteConfig.getInstance().getBoolean(configKey);
    }
}
