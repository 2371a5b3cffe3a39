/*
 * Built from an id and a type, not from Play's JSON.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's product details (see BillingClient): the product id and type. */
public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /** The stand-in has no store listing, so it knows no price. */
    public String getPrice() {
        return "";
    }
}
