// Stand-in for Play Billing's PurchasesUpdatedListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
