/*
 * Shows a fullscreen premium screen that starts either a one-time purchase or a subscription,
 * chosen by the boolean "subsactive" intent extra. onCreate reads that flag, inflates the binding
 * and then builds only the matching billing helper, leaving the other lateinit helper
 * uninitialized. The button first checks Prefs.isPurchased() and then calls purchaseProduct on the
 * helper picked by the same flag. The activity is its own PriceInfo listener: ThePurchaseInfo
 * fills the price label, and the two list callbacks do nothing.
 */
package ua.com.obderex.foldernotebook.premiumversion

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.billing.BillingHelperOneTimeAlt
import ua.com.obderex.foldernotebook.billing.BillingHelperSubscription
import ua.com.obderex.foldernotebook.billing.PriceInfo
import ua.com.obderex.foldernotebook.databinding.ActivityPremiumBinding
import ua.com.obderex.foldernotebook.util.Prefs

class PremiumActivityAlt : AppCompatActivity(), PriceInfo {
    private var preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var priceInfo: PriceInfo
    private lateinit var activityPremiumBinding: ActivityPremiumBinding
    private lateinit var billingHelperOneTime: BillingHelperOneTimeAlt
    private lateinit var billingHelperSubscription: BillingHelperSubscription
    private lateinit var extraInfo: Intent
    /**
     * Set once in onCreate. The click handler must branch on it the same way as the constructor
     * code, because reading the helper that was never built throws
     * UninitializedPropertyAccessException.
     */
    private var subspurchase = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView is called further down, or Android
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this

        // "subsactive" selects subscription (true) or one-time purchase (false)
        extraInfo = intent

        // Without the extra, subspurchase keeps its false default, so the one-time flow is used.
        if (extraInfo.hasExtra("subsactive")) {
            subspurchase = extraInfo.getBooleanExtra("subsactive", false)
        }
        decorView.systemUiVisibility = SYSTEM_UI_FLAG_FULLSCREEN
        activityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)

        // Created after the binding is inflated, since ThePurchaseInfo writes into that binding.
        if (!subspurchase) {
            // This activity is passed as PriceInfo, which lets price results come back to
            // ThePurchaseInfo and fill the label.
            billingHelperOneTime = BillingHelperOneTimeAlt(mContext, this,
                resources.getString(R.string.product_id_purchase), false, priceInfo)
        } else {
            billingHelperSubscription = BillingHelperSubscription(mContext, this,
                resources.getString(R.string.product_id_subscribe))
        }

        //Onclick Listener for button
        activityPremiumBinding.premiumbutton.setOnClickListener {
            // The purchased state comes from Prefs, so a user who already owns premium gets a
            // toast instead of a second billing flow.
            if (!prefs.isPurchased()) {
                if (!subspurchase) {
                    /**
                     *     ONE TIME
                     */
                    val PRODUCT_ID: String = getResources().getString(R.string.product_id_purchase)
                    billingHelperOneTime.purchaseProduct(PRODUCT_ID)
                } else {
                    /**
                     *     SUBSCRIPTION
                     */
                    val PRODUCT_ID: String =
                        getResources().getString(R.string.product_id_subscribe)
                    billingHelperSubscription.purchaseProduct(PRODUCT_ID)
                }
            } else {
                Toasty.info(mContext, "You have already bought the premium version !", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Here you get the Purchase Info (the price of the Product)
     *
     * @param sku   PRODUCT_ID
     * @param price Price of the PRODUCT_ID
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        // For example, price "$1.99" gives the title_the_price_is string, then " $1.99 ", then the
        // title_the_price_is_info_two string, with single spaces between the parts.
        activityPremiumBinding.priceinfo.text =
            resources.getString(R.string.title_the_price_is) + " " + price + " " +
                    resources.getString(R.string.title_the_price_is_info_two)

    }

    /**
     * Here you get the List Of all SKU  In Your App (ONE_TIME and SUBSCRIPTION)
     *
     * @param skulist List of all SKU  In Your App
     * @see SkuDetails
     */
    override fun theSKUList(skulist: List<SkuDetails>) {
    }

    /**
     * Left empty, because this screen only shows the single price delivered through
     * ThePurchaseInfo.
     */
    override fun theProductsList(skulist: List<ProductDetails>) {
    }

    companion object
}
