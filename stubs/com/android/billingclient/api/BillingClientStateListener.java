/*
 * startConnection here calls onBillingSetupFinished at once; nothing calls
 * onBillingServiceDisconnected.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClientStateListener (see BillingClient). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
