// Stand-in for Play Billing's BillingClientStateListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
