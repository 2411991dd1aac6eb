/*
 * Connects to Google Play Billing, lists the user's subscription purchases and acknowledges any
 * that are bought but not yet acknowledged. The constructor fills the product id list and starts
 * the connection. Once setup reports OK, queryPurchaseList runs the asynchronous query, whose
 * callback logs matched acknowledged subscriptions and sends acknowledgement requests. Results are
 * only logged.
 */
package ua.com.obderex.foldernotebook.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

public class Test implements PurchasesUpdatedListener {
    private ArrayList<String> subsProductsList;
    private Context mContext;
    BillingClient billingClient;
    /**
     * subsProductsList must be filled before initBilling, since the billing callbacks read it.
     */
    public Test(Context context) {
        mContext = context;
        subsProductsList = new ArrayList<>();
        subsProductsList.add("my-subs-sku");
        initBilling();
    }

    public void initBilling() {
        // Pending purchases are enabled on the builder, so purchases may arrive in a PENDING
        // state; those skip the PURCHASED branch below.
        billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The query runs only after a successful setup; any other response code leaves the
                // client idle with no retry.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseList();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void queryPurchaseList() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                for (Purchase purchase : list) {
                    if (purchase.isAcknowledged()) {
                        // Only the first product of each purchase is checked. A match means a list
                        // entry contains that id as a substring, so "my-subs-sku" matches
                        // "subs-sku".
                        String productKey = purchase.getProducts().get(0);
                        for (int i = 0; i < subsProductsList.size(); i++) {
                            if (subsProductsList.get(i).contains(productKey)) {
                                Log.e("Billing", " Product is subscribed and setting purchase to true ");
                            }
                        }
                    }
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // The acknowledge call sits inside the loop over subsProductsList, so it
                        // is sent once per list entry; with the single id added in the
                        // constructor, that is one request.
                        for (int i = 0; i < subsProductsList.size(); i++) {
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        // Only an OK acknowledgement is logged; failures pass
                                        // silently.
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            Log.e("Billing", "Purchase was successful");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
}
