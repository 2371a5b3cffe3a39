/*
 * Wraps a Play Billing client that connects as soon as it is built and reports to one
 * BillingListener. When setup succeeds, it fetches product details, caches them for purchase and
 * reports their prices, and it reports every owned purchase as restored. Results of the purchase
 * flow arrive in onPurchasesUpdated, which acknowledges new purchases and reports each one after
 * acknowledgement. Any event that reaches a null listener is dropped, so the listener should be
 * set right after construction.
 */
package app.billing.client;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's billing wrapper over Play Billing: it connects, reports the products' prices and the
 * purchases to restore, starts a purchase, and acknowledges a completed one before reporting it.
 */
public class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Restored purchases may be reported before prices, because the details query finishes
     * asynchronously while the purchase query runs at once.
     */
    public interface BillingListener {
        void onPricesUpdated(Map<String, String> prices);

        void onProductPurchased(PurchaseInfo purchase);

        void onProductRestored(PurchaseInfo purchase);
    }

    /**
     * Carries only the product id and order id taken from a Purchase.
     */
    public static class PurchaseInfo {
        public final String sku;
        public final String orderId;

        public PurchaseInfo(Purchase purchase) {
            this.sku = purchase.getSku();
            this.orderId = purchase.getOrderId();
        }
    }

    public final BillingClient billingClient;
    /**
     * Non-consumable and consumable ids are merged into one list, and both kinds are queried as
     * INAPP.
     */
    public final List<String> productIds = new ArrayList<>();
    /**
     * Filled only by the details query, so purchase finds nothing here until setup has succeeded
     * and the query has returned.
     */
    public final Map<String, SkuDetails> skuDetails = new HashMap<>();
    public BillingListener listener;

    public BillingHelper(Context context, List<String> nonConsumableKeys, List<String> consumableKeys) {
        productIds.addAll(nonConsumableKeys);
        productIds.addAll(consumableKeys);
        // The builder requires enablePendingPurchases. The connection starts immediately, so setup
        // can finish before setBillingListener is called.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    public void setBillingListener(BillingListener listener) {
        this.listener = listener;
    }

    public void purchase(Activity activity, String sku) {
        SkuDetails details = skuDetails.get(sku);
        // An id with no cached details, whether unknown or requested before the query returns,
        // starts no flow and reports nothing.
        if (details != null) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any setup failure, neither prices nor restored purchases are reported.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            Map<String, String> prices = new HashMap<>();
            // With a null list the listener still gets a call, with an empty price map.
            if (detailsList != null) {
                for (SkuDetails details : detailsList) {
                    skuDetails.put(details.getSku(), details);
                    // Prices are the store's formatted strings, keyed by product id.
                    prices.put(details.getSku(), details.getPrice());
                }
            }
            if (listener != null) {
                listener.onPricesUpdated(prices);
            }
        });
        for (Purchase purchase : billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            // Only purchases in the PURCHASED state count as restored; pending ones are not
            // reported.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && listener != null) {
                listener.onProductRestored(new PurchaseInfo(purchase));
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * A completed purchase is reported once Play has its acknowledgement; a cancelled or failed
     * flow reports nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled flows and errors end here, with nothing reported.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases that are not in the PURCHASED state are skipped and left unacknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Purchases that are already acknowledged are reported at once, with no second
            // acknowledge call.
            if (purchase.isAcknowledged()) {
                if (listener != null) {
                    listener.onProductPurchased(new PurchaseInfo(purchase));
                }
                continue;
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // The purchase is reported only when Play confirms the acknowledgement; a failed
            // acknowledgement reports nothing.
            billingClient.acknowledgePurchase(params, result -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
                    listener.onProductPurchased(new PurchaseInfo(purchase));
                }
            });
        }
    }
}
