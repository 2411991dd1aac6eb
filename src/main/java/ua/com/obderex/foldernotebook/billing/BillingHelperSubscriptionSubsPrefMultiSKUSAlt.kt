/*
 * Sells and checks subscriptions through a Play Billing client and stores whether one is held in a
 * Prefs flag. Construction loads four product ids from string resources, builds the client and
 * starts its connection. When setup reports OK, the class asks for details of those ids, which go
 * to the PriceInfo, and for owned subscriptions. Purchases in the PURCHASED state with a matching
 * id are acknowledged when still unacknowledged and set the flag to true. purchaseProduct can
 * start a purchase only after the details response has filled mSkuDetailsList, and every billing
 * result comes back through this object's listener methods.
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
import com.android.billingclient.api.SkuDetailsResponseListener

import es.dmoral.toasty.Toasty

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * The constructor dereferences the context with !!, so passing null for mContext throws a
 * NullPointerException during construction.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUSAlt(private val mContext: Context?, activity: Activity, priceIno: PriceInfo) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the ids in a fixed order: monthly, three-month, yearly, then plain subscribe. The id
     * checks read indexes 0 to 3 directly, so the list needs four entries before any purchase is
     * checked.
     */
    private val mSkuList: MutableList<String>
    /**
     * Stays empty until an OK details response replaces it, and purchaseProduct searches only this
     * list.
     */
    private var mSkuDetailsList: List<SkuDetails>
    private var mLastPurchaseClickTime: Long = 0

    private var context: Context? = null
    private var theactivity: Activity? = null
    private var prefs: Prefs
    private var res: Resources
    private var getthePriceInfo: PriceInfo

    init {
        mSkuList = ArrayList()
        mSkuDetailsList = ArrayList()
        context = mContext
        theactivity = activity
        this.getthePriceInfo = priceIno
        prefs = Prefs(context!!)
        res = context!!.resources
        // initBilling runs last because it reads res and mSkuList, which must already be assigned.
        // A second call to initBilling would add four more ids, but the checks still read only the
        // first four.
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))
        // The ids are added before the connection starts because the setup callback sends mSkuList
        // in the details query.
        setupBillingClient()

        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!).setListener(this).enablePendingPurchases()
            .build()
        if (mBillingClient != null) {
            // The connection is asynchronous. Details and purchases are queried only from the
            // success callback, so a failed setup or a disconnect leaves mSkuDetailsList empty and
            // the flag unchanged, and no reconnect is tried here.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Log.e("Foldernotes", "onBillingServiceDisconnected")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }
            })
        }
    }

    fun queryPurchaseList() {
        //Check prchased SKU if available
        if (mBillingClient != null) {
            // "subs" is the subscription product type, and the resulting list is passed to
            // checkPurchase.
            mBillingClient!!.queryPurchasesAsync("subs"
            ) { billingResult, list ->
                checkPurchase(
                    billingResult,
                    list
                )
            }
        }
    }

    /**
     * The flag is cleared first and set again only by a match, so it ends false when the list is
     * empty or holds no known id. For example, one acknowledged, purchased monthly subscription
     * turns the flag false and then true, with no acknowledge call. An unacknowledged, purchased
     * yearly one is acknowledged, and applyPurchase sets the flag true at once.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.setSubscriptionPurchase(false)
        if (!list.isEmpty()) {
            for (pur in list) {
                //Check if still subscribed
                if (pur.isAcknowledged) {
                    val ownedSkus: List<String> = pur.skus
                    for (sku in ownedSkus) {
                        Log.e("Foldernotes", sku)
                        // A purchase counts if any of its ids equals any of the four configured
                        // ids.
                        if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                            Log.e("Foldernotes", " Product is subscribed and setting purchase to true ")
                            prefs.setSubscriptionPurchase(true)
                        }
                    }
                }


                //Check if the purchase has been made but unacknowledged yet
                if (pur.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val ownedSkus: List<String> = pur.skus
                    for (sku in ownedSkus) {
                        Log.e("Foldernotes", sku)
                        if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                            Log.e("Foldernotes", " Product purchasequery is purchased")
                            if (!pur.isAcknowledged) {
                                Log.e(
                                    "Foldernotes",
                                    " Product purchasequery is purchased but not acknowledged"
                                )
                                // Acknowledge the purchase
                                val params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(pur.purchaseToken)
                                    .build()
                                // The acknowledgement is asynchronous and its result goes to
                                // onAcknowledgePurchaseResponse. applyPurchase does not wait for
                                // that result.
                                mBillingClient!!.acknowledgePurchase(params, this)
                                applyPurchase(pur)
                            }
                        }
                    }
                }

            }

            if (prefs.getSubscriptionPurchase() == true) {
            }
        }
    }

    /**
     * Repeats the second pass of checkPurchase but never clears the flag, so it can set the flag
     * to true and never to false.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync("subs"
            ) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (pur in list) {
                        //Check if the purchase has been made but unacknowledged yet
                        if (pur.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val ownedSkus: List<String> = pur.skus
                            for (sku in ownedSkus) {
                                Log.e("Foldernotes", sku)
                                if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                                    Log.e("Foldernotes", " Product purchasequery is purchased")
                                    if (!pur.isAcknowledged) {
                                        Log.e(
                                            "Foldernotes",
                                            " Product purchasequery is purchased but not acknowledged"
                                        )
                                        // Acknowledge the purchase
                                        val params = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(pur.purchaseToken)
                                            .build()
                                        mBillingClient!!.acknowledgePurchase(params, this)
                                        applyPurchase(pur)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On OK the list is replaced and also handed to PriceInfo. A null list with an OK code throws
     * at the !!. On any other code the previous list is kept.
     */
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetails: List<SkuDetails>?
    ) {
        Log.e("Foldernotes", "SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails)
        }
    }

    /**
     * Called only from the setup success callback. If the client is not ready, no query is sent
     * and mSkuDetailsList stays empty.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        }
    }

    /**
     * Results of a purchase started by launchBillingFlow arrive here. Any non-OK code, a user
     * cancel included, or a null list shows the problem toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("Foldernotes", " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A purchased subscription sets the flag whether or not it was already acknowledged. A pending
     * one is only logged and leaves the flag as it was.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Foldernotes", " The subscription purchased ")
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
        }
    }

    /**
     * The success message is shown only when the acknowledgement returns OK. Nothing is shown on
     * failure.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Can only turn the flag on, and only for the four configured ids.
     */
    private fun applyPurchase(pur: Purchase) {
        val ownedSkus: List<String> = pur.skus
        for (sku in ownedSkus) {
            Log.e("Foldernotes", sku)
            if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                //Setting Purchase status to true
                prefs.setSubscriptionPurchase(true)
            }
        }
        if (prefs.getSubscriptionPurchase() == true) {
        }
    }

    /**
     * Unlike queryPurchaseList, this path does not reset the flag first.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    fun endConnection() {
        if (mBillingClient != null) mBillingClient!!.endConnection()
    }

    /**
     * Searches the fetched details linearly and launches the billing flow for the first entry
     * whose id matches, using the stored activity. If the details have not arrived yet, or no
     * entry matches, only a log line results.
     */
    fun purchaseProduct(sku: String) {
        if (mSkuDetailsList.isEmpty() == false) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("Foldernotes", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Foldernotes", " SKU found")
                    val billingParams = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity!!, billingParams)
                    break
                }
            }
        } else {
            Log.e("Foldernotes", " Purchasebutton skudetails is empty")
        }
    }

    /**
     * Runs at the end of initBilling, before the connection's setup callback has fired.
     */
    private fun applyUpgrades() {
    }
}
