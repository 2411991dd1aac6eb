/*
 * Wraps the Play Billing client for a fixed list of product ids. Construction builds the product
 * query and opens a connection, and once setup succeeds it loads product details and checks the
 * purchases the user already owns. Product details and successful consumes are passed to the
 * hosting context through ConsumeInfo. Purchases that come back from the billing flow are
 * consumed. Owned purchases found later are consumed when isconsumable is true; otherwise they are
 * acknowledged and recorded in Prefs as a one-time purchase. purchaseProduct does nothing until
 * product details have arrived, because it checks productsDetailsList first.
 */
package ua.com.obderex.foldernotebook.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import es.dmoral.toasty.Toasty

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * The helper passes itself as the listener, so the billing client sends purchase updates,
 * acknowledge results and product details back to this object.
 */
class ConsumablePurchaseHelper : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    /**
     * Product ids given to the constructor; initBilling copies them into consumableProductsList,
     * which all purchase matching then reads.
     */
    private var mSkuList: List<String> = ArrayList()
    /**
     * Query entries built from the ids; getAvailableProducts sends them once the connection is
     * ready.
     */
    private var skuListConsumable: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    private val consumableProductsList: MutableList<String> = ArrayList()
    /**
     * Replaced on every OK details response, even an empty one; purchaseProduct stays inactive
     * while it is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()

    private val mContext: Context?
    private var mLastPurchaseClickTime: Long = 0
    private var context: Context? = null
    private var theactivity: Activity
    private val prefs: Prefs
    /**
     * Selects the mode: true consumes owned purchases, false acknowledges them and keeps the
     * one-time flag in Prefs.
     */
    private var isconsumable: Boolean = false

    private var res:Resources
    private var mBillingClient: BillingClient? = null
    private var gettheConsumeInfo: ConsumeInfo

    /**
     * The context must be non-null, or the `!!` uses throw. It must also implement ConsumeInfo, or
     * the cast throws ClassCastException. Billing starts before the constructor returns, so
     * callbacks may arrive soon after construction.
     */
    constructor(
        mContext: Context?,
        activity: Activity, skulist: MutableList<String>, consumable: Boolean
    ) {
        this.mContext = mContext
        this.context = mContext
        theactivity = activity
        prefs = Prefs(this.context!!)
        mSkuList = skulist
        isconsumable = consumable

        res = this.context!!.resources

        // The hosting context must implement ConsumeInfo to receive product and consume callbacks
        gettheConsumeInfo = this.context as ConsumeInfo

        initBilling()
    }

    /**
     * A change only affects checks that run later; results that were already applied stay as they
     * are.
     */
    var setConsumable: Boolean
        get() = isconsumable
        set(theconsumable) {
            isconsumable = theconsumable
        }

    /**
     * The ids must be in skuListConsumable before setupBillingClient, because the details query
     * that runs after connection reads that list. Each call appends the ids again and builds a new
     * client.
     */
    fun initBilling() {
        for (i in mSkuList.indices) {
            consumableProductsList.add(mSkuList[i])
        }


        for (i in consumableProductsList.indices) {
            skuListConsumable.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(consumableProductsList[i])
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The connection is asynchronous. Product details and owned purchases are queried only
        // when setup returns OK; any other result leaves both untouched.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // This only logs; nothing here reconnects the client.
            override fun onBillingServiceDisconnected() {
                Log.e("Foldernotes", "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Fetches the user's owned one-time (INAPP) purchases and passes the result to checkPurchase.
     */
    fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchaseList ->
            checkPurchase(
                billingResult,
                purchaseList
            )
        }
    }

    /**
     * In non-consumable mode the flag is set to false first. It then becomes true if any
     * acknowledged purchase has a first product id contained in a configured id. Example:
     * configured "pro_upgrade" and purchased "pro" match because "pro_upgrade".contains("pro") is
     * true. Consumable mode never writes Prefs here.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // Clearing the flag first means a purchase that is no longer returned also clears the
        // stored flag. This happens even when the list is empty.
        if (!isconsumable) {
            prefs.setOneTimePurchase(false)
        }
        if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    // Only the first product of each purchase is compared.
                    val s = purchase.products[0]
                    for (i in consumableProductsList.indices) {
                        if (consumableProductsList[i].contains(s)) {
                            Log.e(
                                "Foldernotes",
                                " Product one time purchase is found and purchased"
                            )
                            if (!isconsumable) {
                                prefs.setOneTimePurchase(true)
                            }
                        }
                    }
                }
            }
            if (!isconsumable) {
                prefs.getOneTimePurchase()
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are handled; pending ones are skipped. Because the
     * inner loop runs over the configured ids, a purchase contained in several ids is acknowledged
     * or consumed once per matching id.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchaseList ->
            if (!purchaseList.isEmpty()) {
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == PurchaseState.PURCHASED) {
                        val s = purchase.products[0]
                        for (i in consumableProductsList.indices) {
                            Log.e("Foldernotes", " OneTimeProduct is purchased")
                            if (consumableProductsList[i].contains(s)) {
                                if (!isconsumable) {
                                    Log.e(
                                        "Foldernotes",
                                        " Product onetimepurchase is purchased"
                                    )
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Foldernotes",
                                            " Product purchaseonetime is purchased but not acknowledged"
                                        )

                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this
                                        )
                                        // Prefs is updated at once, before the acknowledge result
                                        // reaches onAcknowledgePurchaseResponse. An
                                        // already-acknowledged purchase skips this call.
                                        applyPurchase(purchase)
                                    }
                                } else {
                                    // In consumable mode, every matching PURCHASED purchase is
                                    // consumed whether or not it was acknowledged.
                                    consumePurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-OK response keeps the earlier list. An OK response stores the list, but the hosting
     * context is told only when the list is non-empty.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            productsDetailsList = productDetails

            if (productDetails != null && !productDetails.isEmpty()) {
                productsDetailsList = productDetails
                gettheConsumeInfo.theProductsList(productDetails)
            } else {
                Log.e("Foldernotes", " theOneTimeSKUList is empty or null")
            }
        }
    }

    /**
     * The query runs only when the client reports ready. Its answer comes back through
     * onProductDetailsResponse.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady() && mBillingClient!!.isReady()) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuListConsumable)
                .build()
            mBillingClient!!.queryProductDetailsAsync(params, this)
        }
    }

    /**
     * An OK result with purchases handles each one. ITEM_ALREADY_OWNED and ERROR are only logged.
     * Any other code, including a user cancel, shows the purchase-problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Foldernotes", "on purchase updated called ConsumablePurchaseHelper")
        val responseCode = billingResult.responseCode

        if (responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }

        } else if (responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("Foldernotes", "Error onPurchasesUpdated = Item already owned")
        } else if (responseCode == BillingResponseCode.ERROR) {
            Log.e(
                "Foldernotes",
                "Error onPurchasesUpdated = Error 6 Fatal error during the API action"
            )
        } else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toasty.LENGTH_LONG).show()
        }
    }

    /**
     * Every purchase from the billing flow is consumed, whatever its state or the isconsumable
     * mode.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes", " Handle purchase called")
        consumePurchase(purchase)
        purchase.purchaseState
    }

    /**
     * Only an OK result shows a message; a failed acknowledge produces no feedback.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toasty.LENGTH_LONG).show()

        }
    }

    /**
     * Uses the same substring match as checkPurchase. It can only set the flag to true, never back
     * to false.
     */
    private fun applyPurchase(purchase: Purchase) {
        val s = purchase.products[0]
        for (i in consumableProductsList.indices) {
            if (consumableProductsList[i].contains(s)) {
                Log.e("Foldernotes", "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.setOneTimePurchase(true)
            }
        }
        prefs.getOneTimePurchase()
    }

    /**
     * Runs asynchronously and does nothing if the client is null. Only an OK result calls
     * getSuccess(true); a failure produces no callback.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams: ConsumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        mBillingClient?.consumeAsync(
            consumeParams
        ) { billingResult, outToken ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Log.e("Foldernotes", "Item Consumed!!!")
                gettheConsumeInfo.getSuccess(true)
            }
        }
    }

    /**
     * Public entry point for re-checking owned purchases; it runs the acknowledge-or-consume pass.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * setupBillingClient is only reached through initBilling, so after this call a new connection
     * needs initBilling again.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Returns silently until the first details response has filled productsDetailsList. It then
     * queries only this id as an INAPP product and launches the flow with the first details
     * returned. The result arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {

        if (!productsDetailsList.isEmpty()) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP
                    )
                    .build())
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult,
                productDetailsList ->
                val offerToken = productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken

                // The flow is built from the details alone; no offer token is set on these params.
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])
                            .build()
                    )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow

                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)

            }
        }
    }

    private fun applyUpgrades() {}
}
