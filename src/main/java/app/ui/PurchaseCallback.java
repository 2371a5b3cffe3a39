package app.ui;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

import app.media.PreferenceStore;

import java.util.Map;

/**
 * Only d reacts to billing events; e and a do nothing.
 */
public class PurchaseCallback implements f.b.a.r {

    public final SettingFragment settingFragment;

    @Override
    public void e(f.b.a.n_2 purchase) {

    }

    public PurchaseCallback(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public void a(Map<String, String> map) {

    }

    @Override
    public void d(f.b.a.n_2 purchase) {
        o.a.a.b("purchase---").a("onPurchaseAcknowledged: %s", purchase.l);
        // Once acknowledged, true is stored under ad_key, and the pro and ad views are hidden at
        // once.
        PreferenceStore.getInstance(this.settingFragment).putBoolean2(settingFragment.getString(R.string.ad_key), true);
        settingFragment.proLayout.setVisibility(View.GONE);
        settingFragment.adContainer.setVisibility(View.GONE);
    }
}
