/*
 * BillingClient here calls it with OK before acknowledgePurchase returns.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener (see BillingClient). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
