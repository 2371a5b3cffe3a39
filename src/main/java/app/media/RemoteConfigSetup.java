/*
 * Configures Firebase Remote Config when built from an activity. It removes the minimum fetch
 * interval, registers in-app defaults for ad switches and delays, and starts a fetch-and-activate
 * whose result ConfigFetchCompleteListener logs. The settings, defaults and fetch calls are each
 * asynchronous and are started in that order without waiting on one another. Values are read
 * through the public remoteConfig field.
 */
package app.media;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteConfigSetup {
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigSetup(Activity activity) {
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // An interval of 0 lets every fetch go to the backend instead of reusing cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        FirebaseRemoteConfig config = this.remoteConfig;
        config.setConfigSettingsAsync(settings);
        HashMap hashMap = new HashMap();
        Boolean bool = Boolean.TRUE;
        hashMap.put("splash_ads", bool);
        hashMap.put("mm_top_native_ad", bool);
        hashMap.put("mm_bottom_native_ad", bool);
        hashMap.put("exit_native_ads", bool);
        hashMap.put("is_bottom_banner_show", bool);
        hashMap.put("player_native_ads", bool);
        Integer num = 3;
        hashMap.put("interstitial_delay_time", num);
        hashMap.put("ads_accidental_click_time", num);
        HashMap defaults = new HashMap();
        // defaults are stored as strings
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Object value = entry.getValue();
            // byte[] defaults become strings built from their bytes; every other value uses
            // toString, so TRUE becomes "true" and 3 becomes "3".
            if (value instanceof byte[]) {
                defaults.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                defaults.put((String) entry.getKey(), value.toString());
            }
        }
        config.setDefaultsAsync(defaults);
        config.fetchAndActivate().addOnCompleteListener(new ConfigFetchCompleteListener(this));
    }
}
