/*
 * Shows an adaptive anchored banner inside the given container, or hides the container when Prefs
 * reports a purchase. The constructor adds one AdView to the container, sets its unit id and a
 * size taken from the container or screen width, and reads the consent information.
 * prepareAdmobBanner then builds a request and loads it, adding the npa extra when the stored ad
 * id is the all-zero id. pause and resume reach the AdView only while the container is visible and
 * nothing is purchased, so they follow the visibility that prepareAdmobBanner last set.
 */
package ua.com.obderex.foldernotebook.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.util.Prefs

class AdmobAdsAdaptive(private val mContext: Context, private val ad_view_container: FrameLayout) {

    private lateinit var consentInformation: ConsentInformation
    private val prefs = Prefs(mContext)
    /**
     * The one AdView this object owns; init attaches it to the container, and every load, pause
     * and resume goes to it.
     */
    private var adView = AdView(mContext)


    init {
        ad_view_container.addView(adView)
        adView.adUnitId = mContext.resources.getString(R.string.banner_ad_unit_id)
        // adSize is read once, at construction: if the container has not been laid out yet its
        // width is 0, and the getter falls back to the screen width.
        adView.adSize = adSize
        // IsUserinEurope reads this field, and init sets it before any method can run.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }

    fun prepareAdmobBanner() {

        Log.e("Prepare admob", "called")

// Create an ad request.
        if (prefs.isPurchased()) {
            // A purchase hides the banner and loads nothing, and pause and resume then do nothing
            // because they check the same flag.
            ad_view_container.setVisibility(View.GONE)
        } else {
            ad_view_container.setVisibility(View.VISIBLE)
            // The builder stays bare for the personalized case; only the npa branch adds an extras
            // bundle before build.
            val adRequest = AdRequest.Builder()
            if (IsUserinEurope()) {
                // A stored ad id other than the all-zero one gives a plain request; an id equal to
                // it gives a request carrying npa set to "1".
                if (prefs.getAdIdValue() != "00000000-0000-0000-0000-000000000000") {
                    Log.e("Foldernotes", "Loading personalized ads")
// Start loading the ad in the background.
                        adView.loadAd(adRequest.build())
                    } else {
                        val extras = Bundle()
                        // npa "1" in the AdMobAdapter extras bundle is the AdMob flag that asks
                        // for non-personalized ads.
                        extras.putString("npa", "1")
                        Log.e("Foldernotes", "Loadind non personalized ads")
                        adRequest.addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            extras
                        )
                        adView.loadAd(adRequest.build())
                    }
                } else {
                    // The outside-Europe branch makes the same choice on the stored id as the
                    // branch above.
                    if (prefs.getAdIdValue() != "00000000-0000-0000-0000-000000000000") {
                        Log.e("Foldernotes", "Loading personalized ads")
// Start loading the ad in the background.
                        adView.loadAd(adRequest.build())
                    } else {
                        val extras = Bundle()
                        extras.putString("npa", "1")
                        Log.e("Foldernotes", "Loadind non personalized ads")
                        adRequest.addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            extras
                        )
                        adView.loadAd(adRequest.build())
                    }
                }
            }
        }

// Determine the screen width (less decorations) to use for the ad width.
// If the ad hasn't been laid out, default to the full screen width.
        private val adSize: AdSize
        get() {
            val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
            val outMetrics = DisplayMetrics()
            // Screen metrics come from the default display, and density converts pixels to dp.
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = ad_view_container.width.toFloat()
            // A container width of 0 falls back to the full screen width; for example, a 1080 px
            // screen at density 2.75 gives 1080 / 2.75 = 392.7, which truncates to 392 dp.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }


        fun pause() {
            // Both guards match the only case in which prepareAdmobBanner loads an ad.
            if (ad_view_container.getVisibility() == View.VISIBLE && !prefs.isPurchased()) adView.pause()
        }

        fun resume() {
            // Uses the same guard as pause, so pause and resume reach the AdView under the same
            // conditions.
            if (ad_view_container.getVisibility() == View.VISIBLE && !prefs.isPurchased()) adView.resume()
        }

        // Treats any consent status other than NOT_REQUIRED as the user being in Europe.
        fun IsUserinEurope(): Boolean {
            return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
        }
    }
