// Stand-in for Play Billing's AcknowledgePurchaseResponseListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
