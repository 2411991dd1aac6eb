package com.android.billingclient.api;

/** Test-only access to the billing stand-in: marks products as owned (paid), or clears them. */
public final class BillingTestHook {
    public static void own(String productId) {
        BillingClient.testOwnedProductIds.add(productId);
    }

    public static void clear() {
        BillingClient.testOwnedProductIds.clear();
    }
}
