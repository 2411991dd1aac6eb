// Stand-in for Play Billing's ProductDetailsResponseListener callback (called on the main thread by the stand-in BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
