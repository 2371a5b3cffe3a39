/*
 * Billing callbacks for the main screen in which only a completed purchase has an effect. It
 * stores the ad_key flag, hides the pro entries and the ad containers the activity holds, and
 * initializes the exit dialog again.
 */
package app.ui.listeners;

import app.billing.client.BillingHelper;

import timber.log.Timber;
import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

import java.util.Map;

import app.media.PreferenceStore;

public class MainPurchaseListener implements BillingHelper.BillingListener {
    public final MainActivity activity;

    public MainPurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(BillingHelper.PurchaseInfo purchase) {
        // Logs the purchased product's sku.
        Timber.tag("purchase---").d("onPurchaseAcknowledged: %s", purchase.sku);
        PreferenceStore.getInstance(activity).putBoolean(activity.getString(R.string.ad_key), true);
        activity.proNavItem.setVisibility(View.GONE);
        activity.proImageView.setVisibility(View.GONE);
        activity.removeAdsContainer.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.GONE);
        activity.nativeAdContainerBottom.setVisibility(View.GONE);
        // The flag is already false by the time initExitDialog runs, so any read of it there sees
        // the reset.
        activity.exitDialogShown = false;
        activity.initExitDialog();
    }

    @Override
    public void onPricesUpdated(Map<String, String> productDetails) {
    }

    /**
     * Restores change nothing on this screen, unlike the launcher listener, which also sets the
     * ad_key flag on restore.
     */
    @Override
    public void onProductRestored(BillingHelper.PurchaseInfo purchase) {
    }
}
