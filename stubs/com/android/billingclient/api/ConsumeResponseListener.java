// Stand-in for Play Billing's ConsumeResponseListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
