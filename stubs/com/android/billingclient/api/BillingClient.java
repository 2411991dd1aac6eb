// Stand-in for Play Billing's BillingClient: answers unpaid. Setup succeeds, product and SKU details
// come back for the ids asked with a fixed price, a purchase flow ends USER_CANCELED and no owned
// purchase is reported. Only tests may fill testOwnedProductIds. Callbacks run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    /** Test hook: product ids a test marks as owned/purchased. Nothing outside tests sets it. */
    static final Set<String> testOwnedProductIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
        private ProductType() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
        private SkuType() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener, whereas Play Billing's builder throws when none is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored here; the real builder uses it to bind to the Play Store billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Marks ready at once, before the posted callback runs; the real client is ready only once
        // its service connection is made.
        ready = true;
        MAIN.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    private static List<Purchase> ownedPurchases() {
        List<Purchase> list = new ArrayList<>();
        synchronized (testOwnedProductIds) {
            for (String id : testOwnedProductIds) {
                list.add(new Purchase(id, true));
            }
        }
        return list;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> list = ownedPurchases();
        MAIN.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> list = ownedPurchases();
        MAIN.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            list.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        MAIN.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            list.add(new SkuDetails(sku, params.getSkuType()));
        }
        MAIN.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    /**
     * The activity is ignored and no purchase screen appears, unlike Play Billing, which shows its
     * purchase UI over it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String productId = params.getProductId();
        final PurchasesUpdatedListener target = listener;
        if (target != null) {
            if (productId != null && testOwnedProductIds.contains(productId)) {
                final List<Purchase> bought = new ArrayList<>();
                bought.add(new Purchase(productId, false));
                MAIN.post(() -> target.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
            } else {
                MAIN.post(() -> target.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            }
        }
        return result(BillingResponseCode.OK);
    }

    /**
     * The token in params is never read and the answer is always OK.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        MAIN.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        MAIN.post(() -> responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }
}
