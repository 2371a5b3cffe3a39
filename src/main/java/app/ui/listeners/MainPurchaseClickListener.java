/*
 * The purchase entry of the main screen. It toggles the drawer and starts a purchase, through the
 * activity's BillingHelper, of the product named by the PRODUCT_ID string.
 */
package app.ui.listeners;

import app.billing.client.BillingHelper;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;

public final class MainPurchaseClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainPurchaseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // When isClickAllowed is false, the drawer is left alone and no purchase flow starts.
        if (MainActivity.isClickAllowed()) {
            activity.toggleDrawer();
            BillingHelper billingHelper = activity.billingHelper;
            // With a null billingHelper the click only toggles the drawer.
            if (billingHelper != null) {
                // The product id is read from resources on each click and passed together with the
                // activity.
                billingHelper.purchase(activity, activity.getString(R.string.PRODUCT_ID));
            }
        }
    }
}
