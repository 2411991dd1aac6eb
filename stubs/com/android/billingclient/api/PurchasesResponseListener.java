// Stand-in for Play Billing's PurchasesResponseListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
