package app.media;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigSetup {
    public f.n.d.c0.g_2 remoteConfig = f.n.d.c0.g_2.d();

    public RemoteConfigSetup(Activity activity) {
        f.n.d.c0.l_2.b settingsBuilder = new f.n.d.c0.l_2.b();
        settingsBuilder.a(0L);
        f.n.d.c0.l_2 settings = new f.n.d.c0.l_2(settingsBuilder, null);
        f.n.d.c0.g_2 config = this.remoteConfig;
        f.n.b.c.c.a.c(config.b, new f.n.d.c0.e_2(config, settings));
        HashMap hashMap = new HashMap();
        Boolean bool = Boolean.TRUE;
        hashMap.put("splash_ads", bool);
        hashMap.put("mm_top_native_ad", bool);
        hashMap.put("mm_bottom_native_ad", bool);
        hashMap.put("exit_native_ads", bool);
        hashMap.put("is_bottom_banner_show", bool);
        hashMap.put("player_native_ads", bool);
        // Both delay defaults are 3; the unit is whatever the readers of these keys assume.
        Integer num = 3;
        hashMap.put("interstitial_delay_time", num);
        hashMap.put("ads_accidental_click_time", num);
        HashMap hashMap2 = new HashMap();
        // defaults are stored as strings
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap2.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                hashMap2.put((String) entry.getKey(), value.toString());
            }
        }
        try {
            f.n.d.c0.r.f_2 defaults = new f.n.d.c0.r.f_2(new JSONObject(hashMap2), f.n.d.c0.r.f_2.f, new JSONArray(), new JSONObject());
            config.e.c(defaults).n(f.n.d.c0.f_2.a_4);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            f.n.b.c.c.a.z(null);
        }
    }
}
