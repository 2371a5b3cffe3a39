/*
 * Click handler for the remove-ads prompt that closes the prompt and starts a purchase of the
 * product named by the PRODUCT_ID resource.
 */
package app.ui.listeners;

import app.billing.client.BillingHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainRemoveAdsClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainRemoveAdsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Ignored entirely when isClickAllowed returns false.
        if (MainActivity.isClickAllowed()) {
            activity.dismissRemoveAdsDialog();
            BillingHelper billingHelper = activity.billingHelper;
            // With a null billing helper the dialog is still dismissed, but no purchase starts.
            if (billingHelper != null) {
                billingHelper.purchase(activity, activity.getString(R.string.PRODUCT_ID));
            }
        }
    }
}
