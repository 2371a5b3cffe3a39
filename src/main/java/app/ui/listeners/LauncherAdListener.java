/*
 * Billing callbacks for the launcher screen that record an owned product by setting the preference
 * named by the ad_key resource to true. A purchase and a restore have the same effect.
 */
package app.ui.listeners;

import app.billing.client.BillingHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.LauncherActivity;

import java.util.Map;

import app.media.PreferenceStore;

public class LauncherAdListener implements BillingHelper.BillingListener
{
    public final LauncherActivity activity;

    public LauncherAdListener(LauncherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(BillingHelper.PurchaseInfo purchase)
    {
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.ad_key), true);

    }

    @Override
    public void onProductRestored(BillingHelper.PurchaseInfo purchase)
    {
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.ad_key), true);

    }

    /**
     * The price map is not used here.
     */
    @Override
    public void onPricesUpdated(Map<String, String> productDetails)
    {

    }
}
