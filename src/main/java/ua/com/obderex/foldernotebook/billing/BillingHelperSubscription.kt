/*
 * Wraps the Play Billing client for one subscription and keeps a purchased flag in Prefs.
 * Construction connects the client; on a successful setup it caches the subscription details,
 * clears the flag and then rebuilds it from the owned subscriptions. purchaseProduct opens the
 * purchase screen from the cached details, and the result comes back through onPurchasesUpdated,
 * which acknowledges the subscription and sets the flag. queryPurchases acknowledges owned
 * subscriptions that are still unacknowledged, and endConnection releases the client. There is no
 * consume path and no price reporting.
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
 * Registers itself as both the purchase and the acknowledgement listener, so every result from the
 * client comes back to this instance.
 */
class BillingHelperSubscription(mContext: Context?, activity: Activity, sku: String) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Stays null until setupBillingClient runs from init; most methods use !! and so depend on
     * construction having finished.
     */
    private var mBillingClient: BillingClient? = null

    private var mLastPurchaseClickTime: Long = 0

    private val mContext: Context?

    private val mSkuList = mutableListOf<String>()

    /**
     * Filled only by the querySkuDetailsAsync callback, and purchaseProduct finds nothing to buy
     * while it is empty.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    private var skuname: String

    private var context: Context?

    private var theactivity: Activity

    private val prefs: Prefs

    private var res: Resources


    /**
     * Prefs and res are set before initBilling because the billing callbacks use them; a null
     * mContext makes the first !! throw.
     */
    init {
        this.mContext = mContext
        this.context = this.mContext
        this.theactivity = activity
        this.prefs = Prefs(context!!)
        this.skuname = sku
        this.res = this.context!!.getResources()
        initBilling()
    }

    /**
     * Each call appends skuname again, so a repeat call would duplicate it in mSkuList.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!).
                        enablePendingPurchases().setListener(this).
                        build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Work starts only on an OK setup, with no retry on other codes.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Купечество доступно и готово к работе!
                        getAvailableProducts()
                        // The flag is cleared before the asynchronous query, so it reads false
                        // even for a subscriber until checkPurchase runs.
                        prefs.setPurchased(false)
                        queryPurchaseList()
                    }
                }
                // A disconnect is only logged; nothing reconnects.
                override fun onBillingServiceDisconnected() {
                    Log.e("Foldernotes", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list
                ->
                checkPurchase(billingResult, list)
            }
        }
    }

    /**
     * The flag becomes true only when an acknowledged subscription contains skuname. For example,
     * one acknowledged entry with skus [skuname] gives true, while an empty list or an
     * unacknowledged entry leaves it false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.setPurchased(false)
        if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Foldernotes", s)
                        if (s == skuname) {
                            Log.e("Foldernotes", " Product is found and subscribed")
                            prefs.setPurchased(true)
                        }
                    }
                }
            }
        prefs.isPurchased()
        }
    }


    /**
     * Acknowledges each PURCHASED, unacknowledged subscription that matches skuname, and sets the
     * flag at once without waiting for the response. Already acknowledged and pending entries
     * change nothing.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("Foldernotes", s)
                                if (s == skuname) {
                                    Log.e("Foldernotes", " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Foldernotes", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this@BillingHelperSubscription)
                                        applyPurchase(purchase)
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
     * This only caches the details for purchaseProduct; no price is passed on.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS).build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The list is asserted non-null when the code is OK, and it replaces the
                    // cache.
                    mSkuDetailsList = list!!
                    if (list != null && !list.isEmpty()) {
                        Log.e("Foldernotes"," SKU Detailist is not emptry")
                       }
                    }

            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Any other code, including a user cancel, or a null list, shows the subscription error
        // toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
        else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The flag is set right after the acknowledge request is sent, before its result is known; a
     * pending purchase changes nothing.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes"," Handle purchase called")
        if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build(),
                            this@BillingHelperSubscription)
                }
                applyPurchase(purchase)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Here you can confirm to the user that they've started the
            // pending
            // purchase, and to complete it, they should follow instructions
            // that are
            // given to them. You can also choose to remind the user in the
            // future to complete the purchase if you detect that it is
            // still pending.
        }
        }

    /**
     * The toast appears only on success; a failed acknowledgement is silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This only ever sets the flag to true, and only when skuname is among the purchase's skus.
     */
    private fun applyPurchase(purchase: Purchase) {
                for (s in purchase.skus) {
                    Log.e("Foldernotes", s)
                    if (s == skuname) {
                        prefs.setPurchased(true)
                    }
                }
        prefs.isPurchased()
    }

    private fun applyUpgrades() {

            }

    /**
     * This runs only the acknowledgement pass and not checkPurchase, so a subscription that has
     * lapsed does not clear the flag here.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * The reference is kept after closing, so later calls still reach the same closed client.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The argument is compared with the cached details rather than with skuname. The first match
     * opens the purchase screen, and its result arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("Foldernotes"," SKUDetailsList size is "+mSkuDetailsList.size)

                if (sku == skuDetails.sku) {
                    Log.e("Foldernotes"," SKU found")
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    break
                }
            }
        }
        else
            Log.e("Foldernotes"," Purchasebutton skudetails is empty")
    }

}
