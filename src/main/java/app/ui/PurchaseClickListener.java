/*
 * Click listener that starts a purchase through the billingClient held by the settings screen.
 */
package app.ui;

import app.billing.client.BillingHelper;

import android.view.View;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.activity.MainActivity;
import com.peltanor.callrecorder.forandroid.fragment.SettingFragment;

public class PurchaseClickListener implements View.OnClickListener {


    public final SettingFragment settingFragment;

    public PurchaseClickListener(SettingFragment settingFragment) {

        this.settingFragment = settingFragment;
    }


    @Override
    public void onClick(View v) {
        // When MainActivity.isClickAllowed returns false, the click is dropped entirely and no
        // purchase flow starts.
        if (MainActivity.isClickAllowed()) {
            // Without a billing client the click does nothing. Otherwise purchase receives the
            // fragment and the PRODUCT_ID string.
            BillingHelper billingHelper = settingFragment.billingClient;
            if (billingHelper != null) {
                billingHelper.purchase(settingFragment, settingFragment.getString(R.string.PRODUCT_ID));
            }
        }
    }
}
