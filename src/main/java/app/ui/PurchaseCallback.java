/*
 * Receives billing events for the settings screen. On a purchase it stores true under the ad_key
 * preference. It then hides both proLayout and adContainer at once.
 */
package app.ui;

import app.billing.client.BillingHelper;

import timber.log.Timber;
import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

import app.media.PreferenceStore;

import java.util.Map;

/**
 * Only onProductPurchased reacts to billing events; the other callbacks do nothing.
 */
public class PurchaseCallback implements BillingHelper.BillingListener {

    public final SettingFragment settingFragment;

    @Override
    public void onProductRestored(BillingHelper.PurchaseInfo purchase) {

    }

    public PurchaseCallback(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }

    @Override
    public void onPricesUpdated(Map<String, String> map) {

    }

    @Override
    public void onProductPurchased(BillingHelper.PurchaseInfo purchase) {
        // Only the sku is logged. The preference write and both hides run for every purchase
        // reported here, whatever its sku.
        Timber.tag("purchase---").d("onPurchaseAcknowledged: %s", purchase.sku);
        PreferenceStore.getInstance(this.settingFragment).putBoolean(settingFragment.getString(R.string.ad_key), true);
        settingFragment.proLayout.setVisibility(View.GONE);
        settingFragment.adContainer.setVisibility(View.GONE);
    }
}
