/*
 * Connects to Google Play Billing to sell a fixed set of subscription products, passes their
 * details to a PriceInfo receiver, launches purchase flows and records subscription ownership in
 * Prefs. Construction reads the product IDs from string resources, builds the client and starts
 * the connection. Once setup succeeds, it loads product details and the owned purchases. New
 * purchases come back through onPurchasesUpdated, which acknowledges them and sets the
 * subscription flag through applyPurchase. The instance is itself the purchase, acknowledgement
 * and product-details listener, and endConnection should be called when the owner is done with it.
 */
package ua.com.obderex.foldernotebook.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import es.dmoral.toasty.Toasty
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * mContext must not be null, because init dereferences it with a non-null assertion and throws at
 * construction otherwise.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS(
    private val mContext: Context?,
    activity: Activity,
    priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Holds one SUBS query entry per ID in subsProductsList, built in initBilling and sent by
     * getAvailableProducts.
     */
    private var skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    private val subsProductsList: MutableList<String> = ArrayList()
    /**
     * Stays empty until a product-details response returns OK, and purchaseProduct does nothing
     * while it is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()
    private var context: Context? = mContext
    private var theactivity: Activity = activity

    private val prefs: Prefs
    private var res: Resources
    private var getthePriceInfo: PriceInfo = priceIno

    /**
     * prefs and res must be assigned before initBilling runs, because initBilling reads product
     * IDs through res.
     */
    init {
        prefs = Prefs(context!!)
        res = context!!.resources
        initBilling()
    }

    /**
     * Appends to both lists without clearing them, so a second call would add duplicate IDs and
     * query entries. With the four resource IDs, skuList ends with four entries. The client is set
     * up only after the lists are filled, because the setup callback queries skuList.
     */
    fun initBilling() {
        //List Of Subs
        subsProductsList.add(res.getString(R.string.product_id_subscribe_monthly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_threemonth))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_yearly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe))

        // Query Subs
        val sublistSize = subsProductsList.size
        for (i in 0 until sublistSize) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subsProductsList[i])
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // setListener(this) routes every purchase result from launchBillingFlow to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Products and purchases are queried only on an OK setup. A failed setup or a
                    // disconnect is just logged, and this class makes no reconnection attempt.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("Foldernotes", "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Queries the owned subscriptions and updates the stored subscription state.
     */
    fun queryPurchaseList() {

        if(mBillingClient!=null)
        {
            // The query runs asynchronously, so the Prefs flag is updated only later, inside
            // checkPurchase.
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            ) { bresult, list ->
                checkPurchase(bresult, list)
            }
        }

    }

    /**
     * Resets the subscription flag to false first, then sets it true for any acknowledged purchase
     * whose first product ID is contained in a configured ID. A null or empty list leaves the flag
     * false. For example, if the only purchase is acknowledged and its product equals the yearly
     * ID, the flag ends true.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>?) {
        prefs.setSubscriptionPurchase(false)

        if (list != null && !list.isEmpty()) {
            for (i in list.indices) {
                if (list[i].isAcknowledged) {
                    //OnPurchaseAcknowledged
                    val SKU = list[i].products[0]
                    Log.e("Foldernotes", "Compare SKU is $SKU")
                    for (x in subsProductsList.indices) {
                        if (subsProductsList[x].contains(SKU)) {
                            Log.e(
                                "Foldernotes",
                                " Product is subscribed and setting purchase to true "
                            )
                            prefs.setSubscriptionPurchase(true)
                        }
                    }
                }

                if (list[i].purchaseState == 1) {
                    var j = 0
                    val SKU = list[i].products[0]
                    while (j < subsProductsList.size) {
                        Log.e("Foldernotes", " Product purchasequery is purchased")
                        if (!list[i].isAcknowledged) {
                            Log.e(
                                "Foldernotes",
                                " Product purchasequery is purchased but not acknowledged"
                            )
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(list[i].purchaseToken)
                                .build()
                            mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                            applyPurchase(list[i])
                        }
                        j++
                    }
                }
            }
            prefs.getSubscriptionPurchase()
        }
    }

    /**
     * Re-queries owned subscriptions, and for state-1 purchases sends an acknowledgement and
     * applies them. Unlike checkPurchase, it never resets the flag to false first, so it can only
     * switch ownership on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if(mBillingClient!=null)
        {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            ) { bresult, list ->
                if (!list.isEmpty()) {
                    for (i in list.indices) {
                        if (list[i].purchaseState == 1) {
                            var j = 0
                            val SKU = list[i].products[0]
                            while (j < subsProductsList.size) {
                                Log.e("Foldernotes", " Product purchasequery is purchased")
                                if (!list[i].isAcknowledged) {
                                    var acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(list[i].purchaseToken)
                                        .build()
                                    Log.e("Foldernotes",
                                        " Product purchasequery is purchased but not acknowledged"
                                    )
                                    mBillingClient!!.acknowledgePurchase(
                                        acknowledgePurchaseParams,this
                                    )
                                    applyPurchase(list[i])
                                }
                                j++
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Receives the result of getAvailableProducts. On OK it keeps the list for purchaseProduct and
     * hands it to the PriceInfo given at construction. A non-OK result keeps whatever list was
     * stored before.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        Log.e("Foldernotes", "onProductDetailsResponse SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productsDetailsList = productDetails
            getthePriceInfo.theProductsList(productDetails)
        }
    }

    private fun getAvailableProducts() {
        // Only reached from the successful setup callback, and it silently skips the query if the
        // client is not ready.
        if (mBillingClient!!.isReady) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()
            mBillingClient!!.queryProductDetailsAsync(
                params,
                this
            )
        }
    }

    /**
     * Requires an earlier details load. It queries details for just the given ID, takes the first
     * product's first subscription offer token and launches the flow on the construction-time
     * activity. The outcome is delivered to onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (productsDetailsList.isNotEmpty()) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult, productDetailsList -> // Process the result.
                // the first offer of the product is used
                val offerToken =
                    productDetailsList[0]
                        .subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])
                            .setOfferToken(offerToken!!)
                            .build()
                    )
                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)

                // Launch the billing flow
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams.build())
            }
            // PurchasesUpdatedListener is called.
        }
    }

    /**
     * Combines the two Prefs flags into the overall purchased flag. For example, subscription
     * false and one-time true gives purchased true, and only both false gives false.
     */
    fun checkPurchase() {
        if (!(prefs.getSubscriptionPurchase() || prefs.getOneTimePurchase())
        ) {
            prefs.setPurchased(false)
        } else {
            prefs.setPurchased(true)
        }
    }

    /**
     * An OK result with a non-null list hands each purchase to handlePurchase. A user cancel and
     * every other failure show the same error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("Foldernotes", " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A purchased item is acknowledged if needed and applied whether or not acknowledgement was
     * required. Pending purchases are only logged, and other states are ignored.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Foldernotes", " The subscription was purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Foldernotes", " The subscription is pending / purchase not compleated")
            //Get a notification from purchase listener that the purchase has been compleated
        }
    }

    /**
     * Shows the success message only on an OK acknowledgement. Failed acknowledgements produce no
     * message.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Sets the subscription flag true when any configured ID contains the purchase's first product
     * ID. It never clears the flag, so clearing happens only in checkPurchase with a purchase
     * list.
     */
    private fun applyPurchase(purchase: Purchase) {
        val SKU = purchase.products[0]
        var x = 0
        while (x < subsProductsList.size) {
            if (subsProductsList[x].contains(SKU)) {
                Log.e("Foldernotes", " Product is subscribed and setting purchase to true ")
                prefs.setSubscriptionPurchase(true)
            }
            x++
        }
        prefs.getSubscriptionPurchase()
    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, so it acknowledges and applies
     * pending-acknowledgement subscriptions without resetting the stored flag.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Ends the connection only when a client was built. The client reference is kept afterwards,
     * so other methods would still call the ended client.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    private fun applyUpgrades() {}
}
