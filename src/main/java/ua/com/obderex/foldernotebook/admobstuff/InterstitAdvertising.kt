/*
 * Keeps one interstitial ad loaded for the activity and shows it on request, unless Prefs reports
 * a purchase. Construction starts the first load. When a load succeeds, the ad is stored and
 * loadCallback attaches a full-screen callback: it clears the stored ad once shown and starts the
 * next load when the ad is dismissed or fails to show. showInterstitial does something only after
 * a load has completed.
 */
package ua.com.obderex.foldernotebook.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

class InterstitAdvertising(private val _activity: Activity, mContext: Context) {
    /**
     * Null until a load completes, and again after the ad shows, fails to show or fails to load;
     * showInterstitial checks it.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mActivity: Activity = _activity
    private val prefs = Prefs(mActivity)
    /**
     * Consent is read through the passed context, while ads load and show through the activity.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mContext)



    init {
        // The first load is requested during construction; the property initializers above run
        // before this block, so prefs and consentInformation are already set.
        requestNewInterstitial()
    }


    fun loadCallback() {
        if (!prefs.isPurchased()) {
            if (mInterstitialAd != null) {

                // The callback goes on the ad just stored, so each newly loaded ad gets its own.
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.e("Foldernotes", "Ad dismissed closed?")
                        // Dismissal does not clear the stored ad, since
                        // onAdShowedFullScreenContent has already done that; it only asks for the
                        // next ad.
                        requestNewInterstitial()
                    }

                    // An ad that failed to show is dropped and the next one requested.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("Foldernotes", "Ad failed to show.")
                        mInterstitialAd = null
                        requestNewInterstitial()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e("Foldernotes", "Ad showed fullscreen content.")
                        // Clearing at show time keeps showInterstitial from showing this ad object
                        // again until a new load stores another.
                        mInterstitialAd = null
                    }
                }
            }
        }
    }

    fun showInterstitial() {
        if (!prefs.isPurchased()) {
            if (mInterstitialAd != null) {
                // With no ad loaded yet, or the last one already shown, this call does nothing.
                mInterstitialAd!!.show(mActivity)
            }
        }
    }


    private fun requestNewInterstitial() {
        if (!prefs.isPurchased()) {
            val adRequestBuilder = AdRequest.Builder()
            if (IsUserinEurope()) {
                // Only an all-zero stored ad id adds the npa "1" extras, and both consent branches
                // make the same test.
                if (prefs.getAdIdValue() == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            } else {
                if (prefs.getAdIdValue() == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            }

            val request = adRequestBuilder.build()

            // The unit id comes from resources, and the result arrives later in the callback
            // below, so mInterstitialAd is still unset when this method returns.
            InterstitialAd.load(mActivity, mActivity.resources.getString(R.string.interstitial_ad_unit_id), request, object : InterstitialAdLoadCallback() {


                override fun onAdLoaded(interstitialAd: InterstitialAd) {

                    mInterstitialAd = interstitialAd
                    // The full-screen callback is attached as soon as the ad arrives, before any
                    // show.
                    loadCallback()
                    Log.e("Foldernotes", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    Log.e("Foldernotes", loadAdError.message)
                    // A failed load leaves no ad stored, so showInterstitial does nothing until a
                    // later load succeeds.
                    mInterstitialAd = null
                }
            })
        }
    }

    // Treats any consent status other than NOT_REQUIRED as the user being in Europe.
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
}
