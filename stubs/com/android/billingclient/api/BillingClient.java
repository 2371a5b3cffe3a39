/*
 * Runs every callback on the caller's thread before the call returns, where Play Billing answers
 * asynchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client, which is not rebuilt here. It connects at once, knows
 * every product it is asked about, holds no purchases and answers every purchase flow as cancelled
 * by the user: the app is never paid. A purchase reaches the app only when a test hands one to the
 * app's PurchasesUpdatedListener itself.
 */
public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid");
        listener.onPurchasesUpdated(cancelled, null);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Answers OK without contacting Play, where the library can report a failure.
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases, which Play Billing's build rejects
         * with IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
