package ua.com.obderex.foldernotebook.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.billing.BillingHelperSubscriptionSubsPref
import ua.com.obderex.foldernotebook.billing.PriceInfo
import ua.com.obderex.foldernotebook.databinding.ActivityPremiumSubscriptionBinding
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * Premium screen that sells only the subscription product. It is its own PriceInfo, so price
 * callbacks update this screen.
 */
class SubscriptionActivity : AppCompatActivity(), PriceInfo {
    private lateinit var activityPremiumSubscriptionBinding: ActivityPremiumSubscriptionBinding
    private var preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var priceInfo: PriceInfo
    private lateinit var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because a window feature requested later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val decorView = getWindow().decorView
        mContext = this

        prefs = Prefs(mContext)
        priceInfo = this

        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(layoutInflater)
        setContentView(activityPremiumSubscriptionBinding.root)

        val PRODUCT_ID: String = getResources().getString(R.string.product_id_subscribe)
        // Created after the binding is inflated, since ThePurchaseInfo writes into that binding
        // and would fail if called before it exists.
        billingHelperSubscriptionSubsPref =
            BillingHelperSubscriptionSubsPref(mContext, this, PRODUCT_ID, priceInfo)

        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener {
            // Reads the flag recomputed in onResume, which is true when either purchase type is
            // recorded.
            if (!prefs.isPurchased()) {
                val PRODUCT_ID: String = resources.getString(R.string.product_id_subscribe)
                billingHelperSubscriptionSubsPref.purchaseProduct(PRODUCT_ID)
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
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
        // There are two spaces after the price, and the yearly text follows info two directly,
        // e.g. "<title> 4,99 €  <info two><yearly>".
        activityPremiumSubscriptionBinding.priceinfo.text =
            resources.getString(R.string.title_the_price_is) + " " + price + "  " +
                    resources.getString(R.string.title_the_price_is_info_two) + resources.getString(R.string.info_subscription_yearly)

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
     * Here you get the List Of all Product  In Your App (ONE_TIME and SUBSCRIPTION)
     *
     * @param skulist List of all Product In Your App
     * @see ProductDetails
     */
    override fun theProductsList(skulist: List<ProductDetails>) {
    }

    override fun onResume() {
        super.onResume()
        // Re-derives isPurchased on each resume from the two stored flags. It is true if either is
        // set, and false only when both are false.
        if (!prefs.getOneTimePurchase() && !prefs.getSubscriptionPurchase()) {
            prefs.setPurchased(false)
        } else {
            prefs.setPurchased(true)
        }
    }

    companion object
}
