/*
 * Wraps a Play Billing client for a single subscription product. Construction stores the inputs,
 * opens Prefs and starts billing at once. When the connection reports OK, two queries run. One
 * fetches product details, which are cached for purchase launches and whose price goes to
 * PriceInfo. The other lists owned subscriptions and rebuilds the subscribed flag in Prefs.
 * purchaseProduct launches the purchase screen from the cached details, and results return through
 * onPurchasesUpdated, which acknowledges the purchase and sets the same Prefs flag.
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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * One object is both purchase listener and acknowledgement listener, so `this` is passed to the
 * builder and to every acknowledgePurchase call. mContext must be non-null because init
 * dereferences it.
 */
class BillingHelperSubscriptionSubsPref(private val mContext: Context?, activity: Activity, sku: String, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    private val context: Context?
    private val theactivity: Activity
    private val prefs: Prefs
    private val skuname: String
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private val res: Resources
    private val getthePriceInfo: PriceInfo?
    private val mSkuList: MutableList<String?>
    /**
     * Starts empty and is replaced by the details query result, so purchaseProduct can only launch
     * after that query has succeeded.
     */
    private var mSkuDetailsList: MutableList<SkuDetails?>
    /**
     * Each call appends skuname again and builds and connects a new client.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // The billing library requires enablePendingPurchases before build. setListener routes
        // purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this).build()

        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both queries run only after a successful setup. Any other response code leaves
                // prices unset and the flag untouched, with no retry here.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // Only logged, so later calls use a disconnected client until billing is set up again.
            override fun onBillingServiceDisconnected() {
                Log.e("Foldernotes", "onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { bresult, list ->
                checkPurchase(bresult, list)
            }
        }
    }

    fun checkPurchase(bresult: BillingResult, list: MutableList<Purchase>) {
        // The flag is cleared first so it reflects only this query. For example, an empty list
        // leaves it false, and a purchase for another sku leaves it false as well.
        prefs.setSubscriptionPurchase(false)
        if (list != null && !list.isEmpty()) {
            for (p in list) {
                // An already acknowledged purchase whose skus include skuname sets the flag
                // directly.
                if (p.isAcknowledged) {
                    val ssku = p.skus
                    for (de in ssku) {
                        Log.e("Foldernotes", de)
                        if (de == skuname) {
                            Log.e("Foldernotes", " Product is subscribed")
                            prefs.setSubscriptionPurchase(true)
                        }
                    }
                }
                // A purchased but unacknowledged match is acknowledged, and applyPurchase sets the
                // flag right away. It does not wait for onAcknowledgePurchaseResponse.
                if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val ssku = p.skus
                    for (de in ssku) {
                        Log.e("Foldernotes", de)
                        if (de == skuname) {
                            Log.e("Foldernotes", " Product purchasequery is purchased")
                            if (!p.isAcknowledged) {
                                Log.e("Foldernotes", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(p.purchaseToken)
                                        .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(p)
                            }
                        }
                    }
                }
            }
            val adValueCurrent = prefs.getSubscriptionPurchase()
        }
    }

    /**
     * Same acknowledge path as the second half of checkPurchase, but the flag is never reset to
     * false here.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { bresult, list ->
                if (list != null && !list.isEmpty()) {
                    for (p in list) {
                        if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val ssku = p.skus
                            for (de in ssku) {
                                Log.e("Foldernotes", de)
                                if (de == skuname) {
                                    Log.e("Foldernotes", " Product purchasequery is purchased")
                                    if (!p.isAcknowledged) {
                                        Log.e("Foldernotes", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(p.purchaseToken)
                                                .build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                        applyPurchase(p)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getAvailableProducts() {
        // Reached from the setup callback after OK, so the client is normally ready at this point.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult: BillingResult, mSkuDetailsList: List<SkuDetails?>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Stores the returned list in the field, shadowed here by the lambda parameter
                    // of the same name, for purchaseProduct to read.
                    this.mSkuDetailsList = mSkuDetailsList as MutableList<SkuDetails?>
                    if (mSkuDetailsList != null && !mSkuDetailsList.isEmpty()) {
                        for (skuDetails in mSkuDetailsList) {
                            val sku = skuDetails!!.sku
                            val price = skuDetails.price
                            // Matches against the product_id_subscribe resource, not skuname, so
                            // the price is reported only when the two ids agree.
                            if (res.getString(R.string.product_id_subscribe) == sku) {
                                Log.e("Foldernotes", " The price is $price")
                                // Exceptions thrown by the PriceInfo callback are caught and
                                // printed instead of leaving the billing callback.
                                try {
                                    getthePriceInfo!!.ThePurchaseInfo(sku, price)
                                } catch (a: Exception) {
                                    a.printStackTrace()
                                }
                            }
                        }
                        Log.e("Foldernotes", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }

    // Callback for satrt purchase function
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("Foldernotes", " onPurchasesUpdated Called")
        // Only OK with a non-null list is processed. Every other code, including a user cancel,
        // shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
                 Toasty.error( context!! , res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()

        }
    }

    // called after purchased button clicked
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes", " Handle purchase called")
        // Only PURCHASED grants the subscription. PENDING is just logged and reaches the flag only
        // through a later query or update.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Foldernotes", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The success toast appears only when this acknowledgement returns OK, so
                // purchases that were already acknowledged show no toast.
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Foldernotes", " The subscription is pending / purchase not compleated")
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
             Toasty.success( context!! , res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only ever sets the flag to true, for a purchase whose skus include skuname. Clearing it is
     * left to checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        val ssku = purchase.skus
        for (de in ssku) {
            Log.e("Foldernotes", de)
            if (de == skuname) {
                prefs.setSubscriptionPurchase(true)
            }
        }
        val adValueCurrent = prefs.getSubscriptionPurchase()
    }

    /**
     * Re-queries subscriptions to acknowledge any that remain unacknowledged, without clearing the
     * flag first.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The sku must match an entry in the cached details. An unknown sku, or a call made before the
     * details query finished, launches nothing.
     */
    fun purchaseProduct(sku: String) {
        if (mSkuDetailsList.isEmpty()) {
            Log.e("Foldernotes", " Purchasebutton skudetails is empty")
            return
        }
        for (skuDetails in mSkuDetailsList) {
            Log.e("Foldernotes", " SKUDetailsList size is " + mSkuDetailsList.size)
            if (sku == skuDetails!!.sku) {
                Log.e("Foldernotes", " SKU found")
                val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                // Launched on the stored activity. The outcome arrives in onPurchasesUpdated, not
                // as a return value.
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                return
            }
        }
    }

    private fun applyUpgrades() {
    }

    /**
     * Fields are assigned before initBilling because setup needs the context, mSkuList and prefs.
     * Moving initBilling earlier would hit uninitialised properties.
     */
    init {
        context = mContext
        theactivity = activity
        mSkuList = ArrayList()
        mSkuDetailsList = ArrayList()
        // Throws NullPointerException when the constructor received a null context.
        prefs = Prefs(context!!)
        skuname = sku
        res = context.getResources()
        getthePriceInfo = priceIno
        initBilling()
    }
}
