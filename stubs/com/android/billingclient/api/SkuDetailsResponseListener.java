// Stand-in for Play Billing's SkuDetailsResponseListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
