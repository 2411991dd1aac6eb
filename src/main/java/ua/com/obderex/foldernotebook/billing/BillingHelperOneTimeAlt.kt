/*
 * Wraps the Play Billing client for one in-app product that is either a one-time unlock or a
 * consumable. Construction builds the client and starts a connection; once setup reports OK, it
 * fetches product details, passes the price to PriceInfo and queries owned purchases to set the
 * one-time flag in Prefs. purchaseProduct launches the purchase screen from the cached SkuDetails,
 * so it only works after those details have arrived. Results come back through onPurchasesUpdated,
 * which acknowledges and records a non-consumable or consumes a consumable. queryPurchases repeats
 * acknowledgement for purchases already owned, and endConnection releases the client.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * Registers itself as the purchase, acknowledgement and consume listener, so every result from the
 * billing client comes back to this same instance.
 */
class BillingHelperOneTimeAlt(mContext: Context?, activity: Activity, sku: String, consumable: Boolean, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {

    /**
     * Stays null until setupBillingClient runs from init; most methods use !! and so depend on
     * construction having finished.
     */
    private var mBillingClient: BillingClient? = null

    private var mLastPurchaseClickTime: Long = 0

    private val mContext: Context?

    private val mSkuList = mutableListOf<String>()

    /**
     * Filled only by the querySkuDetailsAsync callback, and purchaseProduct can launch nothing
     * while it is still empty.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    private var skuname: String

    private var context: Context?

    private var theactivity: Activity

    private val prefs: Prefs

    private var res: Resources

    private var getthePriceInfo: PriceInfo

    /**
     * Picks the path for a bought item: false means acknowledge it and record it in Prefs, true
     * means consume it and leave the Prefs flag alone.
     */
    private var isconsumable: Boolean

    /**
     * Fields are set before initBilling because the billing callbacks read prefs, res and skuname;
     * a null mContext makes the first !! throw here.
     */
    init {
        this.mContext = mContext
        this.context = this.mContext
        this.theactivity = activity
        this.prefs = Prefs(context!!)
        this.skuname = sku
        this.isconsumable = consumable
        this.res = this.context!!.getResources()
        this.getthePriceInfo = priceIno
        initBilling()
    }

    /**
     * Each call appends skuname again, so a second call would leave the name twice in mSkuList.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // The builder is given enablePendingPurchases because the library requires it before
        // build.
        mBillingClient = BillingClient.newBuilder(context!!).
                        enablePendingPurchases().setListener(this).
                        build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Details and purchases are requested only after a successful setup; on any
                    // other code nothing is fetched and nothing retries.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Купечество доступно и готово к работе!
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }
                // A disconnect is only logged; the connection is not restarted.
                override fun onBillingServiceDisconnected() {
                    Log.e("Foldernotes", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list
                ->
                checkPurchase(billingResult, list)
            }
        }
    }

    /**
     * For a non-consumable the flag is cleared first and then set only by an acknowledged purchase
     * that contains skuname. For example, one acknowledged purchase with skus [skuname] leaves it
     * true, while an empty list or an unacknowledged purchase leaves it false. For a consumable,
     * Prefs is not touched.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.setOneTimePurchase(false)
        }
        if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Foldernotes", s)
                        if (s == skuname) {
                            Log.e("Foldernotes", " Product one time purchase is found and purchased")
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
     * For every PURCHASED entry matching skuname, a non-consumable that is not yet acknowledged is
     * acknowledged and recorded at once, without waiting for the response. A consumable is
     * consumed whether or not it was acknowledged. Pending purchases are skipped.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("Foldernotes", s)
                                if (s == skuname) {
                                    if (!isconsumable) {
                                        Log.e("Foldernotes", " Product onetimepurchase is purchased")
                                        if (!purchase.isAcknowledged) {
                                            Log.e("Foldernotes", " Product purchaseonetime is purchased but not acknowledged")
                                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                            mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this@BillingHelperOneTimeAlt)
                                            applyPurchase(purchase)
                                        }
                                    }
                                    else {
                                        consumePurchase(purchase)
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
     * The price is reported only for the item whose sku equals the product_id_purchase string
     * resource. Exceptions thrown by the PriceInfo callback are caught so they do not leave the
     * billing callback.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP).build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The list is asserted non-null when the code is OK, and it replaces the whole
                    // cache.
                    mSkuDetailsList = list!!
                    for(item in list) {
                        val sku = item.sku
                        val price = item.price
                        if(res.getString(R.string.product_id_purchase)==sku ) {
                            Log.e("Foldernotes"," The price is "+price)
                            try {
                                getthePriceInfo.ThePurchaseInfo(sku,price)
                            }
                            catch (e : Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                }

            }

        }
    }

    // Set up the PurchasesUpdatedListener

    override fun onPurchasesUpdated(billingResult: BillingResult , purchases:  MutableList<Purchase>?) {
        Log.e("Foldernotes","on purchase updated called")
        // Any other response code, including a user cancel, or a null list, shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
        else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A non-consumable is recorded in Prefs right after the acknowledge request is sent, whatever
     * that request later returns. A consumable goes to consumePurchase, and a pending purchase
     * changes nothing.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Foldernotes"," Handle purchase called")
        if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
            if (!isconsumable) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build(),
                            this@BillingHelperOneTimeAlt)
                }
                applyPurchase(purchase)
            }
            else {
                consumePurchase(purchase)
            }
        }
        else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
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
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This can only set the flag to true, for a purchase whose skus include skuname; other skus
     * leave it unchanged.
     */
    private fun applyPurchase(purchase: Purchase) {
                for (s in purchase.skus) {
                    Log.e("Foldernotes", s)
                    if (s == skuname) {
                        prefs.setOneTimePurchase(true)
                    }
                }
        prefs.getOneTimePurchase()
    }

    fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // With a null client the safe call makes this a no-op, and the result arrives in
        // onConsumeResponse.
        mBillingClient?.consumeAsync(consumeParams, this)

    }

    /**
     * Only success is logged; a failed consume is ignored.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Foldernotes"," Purchase sucessfully consumed ")
        }
    }

    private fun applyUpgrades() {

            }

    /**
     * This runs only the acknowledgement pass, not checkPurchase, so the flag is updated only for
     * purchases that were still unacknowledged.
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
     * The sku argument is matched against the cached details, not against skuname. The first match
     * opens the purchase screen on theactivity, and its result comes back through
     * onPurchasesUpdated.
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
