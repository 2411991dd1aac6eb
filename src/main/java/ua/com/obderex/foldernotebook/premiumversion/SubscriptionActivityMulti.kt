/*
 * Shows three subscription terms (monthly, three months, yearly) and starts a purchase for the one
 * tapped. onCreate applies the stored color theme, inflates the layout and builds a
 * BillingHelperSubscriptionSubsPrefMultiSKUS, passing this activity as its PriceInfo listener; of
 * the listener callbacks, only theProductsList acts on its data, writing each price into the
 * matching button label. Every button checks the purchased flag in Prefs first and shows an info
 * toast instead of purchasing when it is set. onResume, the Up button and Back each recompute that
 * flag from the one-time and subscription purchase flags, and Up and Back also end the helper's
 * connection.
 */
package ua.com.obderex.foldernotebook.premiumversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.billing.BillingHelperSubscriptionSubsPref
import ua.com.obderex.foldernotebook.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import ua.com.obderex.foldernotebook.billing.PriceInfo
import ua.com.obderex.foldernotebook.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.Prefs

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {
    private lateinit var prefs: Prefs
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    /**
     * Assigned in onCreate and again on every onResume, so the buttons and endConnection calls act
     * on the most recently built helper.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS?= null
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private var menu: Menu? = null
    private  var preferences: SharedPreferences? = null
    private var mIsBackgroundWhite: Boolean = false
    private var dayNightTools : DayNightTools? = null
    private lateinit var mContext: Context
    /**
     * Points at this activity itself and is handed to each new billing helper as its callback
     * target; onResume reads it, which works because onCreate always runs first.
     */
    private lateinit var priceInfo: PriceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // Created before the layout is inflated because its night-mode check decides whether a
        // color theme is applied.
        dayNightTools = DayNightTools(this)

        mContext = this@SubscriptionActivityMulti
        prefs = Prefs(mContext)

        // The stored color theme is applied only outside night mode. In night mode the activity
        // keeps its default theme. The layout is inflated after it, so its views take it.
        if (!dayNightTools!!.NightModeActive()){
            setColorTheme()
        }
        // Inflation comes after setColorTheme, because views resolve their theme attributes when
        // they are inflated.
        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before the helper below is constructed, since the helper receives it as its
        // PriceInfo argument.
        priceInfo = this

        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this@SubscriptionActivityMulti, priceInfo)

        // Installing the toolbar here is what lets the next line take supportActionBar with !!.
        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // The monthly product id comes from a string resource; theProductsList matches incoming
        // ProductDetails against the same resource, so the two must stay equal.
        binding.premiumbuttonmonthly.setOnClickListener() {

            if (!prefs.isPurchased()) {

                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_monthly))

            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Same check-then-purchase pattern as the monthly button, with the three-month product id.
        binding.premiumbuttonthreemonths.setOnClickListener() {

            if (!prefs.isPurchased()) {


                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_threemonth))

            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Same pattern again, with the yearly product id.
        binding.premiumbuttonyearly.setOnClickListener() {



            if (!prefs.isPurchased()) {
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))


            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun theSKUList(skulist: List<SkuDetails>) {

    }

    override fun ThePurchaseInfo(sku: String, price: String) {

        Log.e("Foldernotes", " The PurchaseInfo is called ")
    }

    /**
     * Receives product details and relabels the buttons; ids that match none of the three product
     * resources are skipped without any change.
     */
    @SuppressLint("SetTextI18n")
    override fun theProductsList(skulist: List<ProductDetails>) {



        if (skulist == null || skulist.isEmpty()) {
            Log.e("Foldernotes", " theSKUList is empty or null")
        }

        if (skulist != null && !skulist.isEmpty()) {

            Log.e("Foldernotes", " theSKUList is not null and size is " + skulist.size)

            // Each product is handled on its own, so the order of the list does not matter and a
            // missing product leaves its button label as it was.
            for (s in skulist.indices) {

                Log.e("Foldernotes", " S is " +s)

                // Takes the formatted price of the first pricing phase of the first subscription
                // offer. If subscriptionOfferDetails or pricingPhases is null the safe-call chain
                // yields null, and the string concatenation below then appends the text null.
                val formattedPrice =
                    skulist[s].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice


                Log.e("Foldernotes","When SKU called  and SKU is "+skulist[s].productId)

                if (skulist[s].productId == resources.getString(R.string.product_id_subscribe_monthly)) {
                    Log.e("Foldernotes"," The price monthly is "+formattedPrice)
                    // Label is the term text, a space, then the price; for a term text Monthly and
                    // a price 4.99 the button reads Monthly 4.99.
                    binding.premiumbuttonmonthly.text =
                        resources.getString(R.string.subscription_multi_monthly) + " " + formattedPrice

                } else if (skulist[s].productId == resources.getString(R.string.product_id_subscribe_threemonth)) {
                    Log.e("Foldernotes"," The price threemonth is "+formattedPrice)
                    binding.premiumbuttonthreemonths.text =
                        resources.getString(R.string.subscription_multi_threemonth) + " " + formattedPrice
                } else if (skulist[s].productId == resources.getString(R.string.product_id_subscribe_yearly)) {
                    Log.e("Foldernotes"," The price yearly is "+formattedPrice)
                    binding.premiumbuttonyearly.text =
                        resources.getString(R.string.subscription_multi_yearly) + " " + formattedPrice
                }




        }

        }else {
            Log.e("Foldernotes"," SKU Detailist is emptry")
        }


    }

    /**
     * Runs after onCreate and after every return to the screen, so a fresh helper is built each
     * time and the purchased flag is refreshed from the stored purchase flags.
     */
    override
    fun onResume() {
        super.onResume()
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this@SubscriptionActivityMulti, priceInfo)
        // The purchased flag is the OR of the two purchase flags: true if either a one-time
        // purchase or a subscription is recorded, false only when neither is.
        if (prefs.getOneTimePurchase() || prefs.getSubscriptionPurchase()) {
            prefs.setPurchased(true)
        } else {
            prefs.setPurchased(false)
        }
    }

    override
    /**
     * Keeps a reference to the inflated menu in the menu field; returning true makes the menu
     * visible.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu



        return true
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {


        // The Up arrow gets the same handling as Back: recompute the purchased flag, end the
        // billing connection, then close the screen.
        if (item.itemId == android.R.id.home) {
            Log.e("Foldernotes", " home button called")
            if (!prefs.getOneTimePurchase() && !prefs.getSubscriptionPurchase()) {
                prefs.setPurchased(false)
            } else {
                prefs.setPurchased(true)
            }

            billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()
            finish()
            // Returning true marks the event as consumed, so the superclass handling below is not
            // reached for the Up arrow.
            return true
        }

        return super.onOptionsItemSelected(item)
    }



    override
    /**
     * super.onBackPressed only requests the finish, so the flag update and endConnection below
     * still run afterwards.
     */
    fun onBackPressed() {
        super.onBackPressed()
        // Same rule as onResume, written in negated form: false only when neither purchase flag is
        // set.
        if (!prefs.getOneTimePurchase() && !prefs.getSubscriptionPurchase()) {
            prefs.setPurchased(false)
        } else {
            prefs.setPurchased(true)
        }
        Log.e("Foldernotes", " OnBackPressed called")

        billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()


    }

    /**
     * Window.statusBarColor only takes effect when the window draws system bar backgrounds and the
     * translucent status flag is cleared, so both flags are set before the color.
     */
    fun setStatusBarColor(color: Int) {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    /**
     * Maps the stored COLOR_THEME index 0 to 19 onto a style; any other value leaves the current
     * theme in place. It has to run before the layout is inflated.
     */
    private fun setColorTheme() {
        val PosColorTheme: Int = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")
        when (PosColorTheme) {
            0 -> setTheme(R.style.PinkTheme)
            1 -> setTheme(R.style.IndigoTheme)
            2 -> setTheme(R.style.PurpleTheme)
            3 -> setTheme(R.style.DeepPurpleTheme)
            4 -> setTheme(R.style.RedTheme)
            5 -> setTheme(R.style.BlueTheme)
            6 -> setTheme(R.style.LightBlueTheme)
            7 -> setTheme(R.style.CyanTheme)
            8 -> setTheme(R.style.TealTheme)
            9 -> setTheme(R.style.GreenTheme)
            10 -> setTheme(R.style.LightGreenTheme)
            11 -> setTheme(R.style.LimeTheme)
            12 -> setTheme(R.style.YellowTheme)
            13 -> setTheme(R.style.AmberTheme)
            14 -> setTheme(R.style.OrangeTheme)
            15 -> setTheme(R.style.DeepOrangeTheme)
            16 -> setTheme(R.style.BrownTheme)
            17 -> setTheme(R.style.GreyTheme)
            18 -> setTheme(R.style.BlueGreyTheme)
            19 -> setTheme(R.style.BlackWhiteTheme)
        }
    }

    /**
     * Uses the same COLOR_THEME index as setColorTheme, so for each index the status bar gets the
     * dark variant matching the chosen theme; indexes outside 0 to 19 leave the status bar color
     * unchanged.
     */
    private fun setStatusbar() {
        val PosColorTheme: Int = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1)

        when (PosColorTheme) {
            0 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.pinkColorPrimaryDark))
            1 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.colorPrimaryDark))
            2 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.purpleColorPrimaryDark))
            3 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.deepPurpleColorPrimaryDark))
            4 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.redColorPrimaryDark))
            5 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.bluePrimaryDark))
            6 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.lightBluePrimaryDark))
            7 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.cyanPrimaryDark))
            8 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.tealColorPrimaryDark))
            9 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.greenColorPrimaryDark))
            10 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.lightGreenColorPrimaryDark))
            11 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.limeColorPrimaryDark))
            12 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.yellowColorPrimaryDark))
            13 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.amberColorPrimaryDark))
            14 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.orangeColorPrimaryDark))
            15 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.deepOrangeColorPrimaryDark))
            16 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.brownColorPrimaryDark))
            17 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.greyColorPrimaryDark))
            18 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.blueGreyColorPrimaryDark))
            19 -> setStatusBarColor(ContextCompat.getColor(this@SubscriptionActivityMulti, R.color.blackWhiteColorPrimaryDark))
        }
    }



    companion object
}
