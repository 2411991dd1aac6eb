/*
 * Checks a user's ad consent through the Google User Messaging Platform and decides whether ads
 * may be loaded, using the consent strings stored in the default SharedPreferences under IABTCF
 * keys. The constructor reads those strings once. initConsentCheck then requests a consent info
 * update and, when a form is available, calls loadForm, which shows the form only while the status
 * is REQUIRED. Dismissing the form runs updateActivity, which asks AdsAreServing and, for a
 * MainActivity, prepares the banner and interstitial. canShowAds and canShowPersonalizedAds check
 * purpose and vendor positions one by one instead of matching whole strings.
 */
package ua.com.obderex.foldernotebook.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ua.com.obderex.foldernotebook.MainActivity
import ua.com.obderex.foldernotebook.admobstuff.GetAdInfo
import ua.com.obderex.foldernotebook.util.Prefs

class CheckConsent(private val mActivity: Activity, context: Context) {

    private lateinit var mContext: Context
    private val getAdInfo: GetAdInfo
    private val prefs: Prefs
    val CONSENTSTUFF = "Consentstuff"
    private var consentForm: ConsentForm? = null
    val consentInformation: ConsentInformation
    private val preferences: SharedPreferences
    var editor: SharedPreferences.Editor
    /**
     * Fields caching the last read IABTCF strings; AdsAreServing, CheckAdservingCustomDialog and
     * updateActivity overwrite them from preferences, so they reflect the most recent read, not a
     * live value.
     */
    var consinfosaved: String?
    private var LegitimateInterests: String?
    private var vendorconsent: String?

    init {
        this.mContext = context
        prefs = Prefs(mActivity)
        getAdInfo = GetAdInfo(mContext)
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity)

        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
        editor = preferences.edit()
        // A missing purpose string defaults to "0" rather than empty, so the toInt call below
        // still receives a digit string on first run.
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        LegitimateInterests =
            preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        val vendorlegit = preferences.getString("IABTCF_VendorLegitimateInterests", "")
        Log.e("Consentstuff", " IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(
            "Consentstuff",
            " IABTCF_PurposeLegitimateInterests consinfo interests is $LegitimateInterests"
        )
        Log.e("Consentstuff", " IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e("Consentstuff", " IABTCF_VendorLegitimateInterests vendor consent is $vendorlegit")

        // The whole purpose bit string is parsed as a decimal number before being stored, so
        // "1011" is stored as the integer 1011 and leading zeros are dropped.
        prefs.setPurposeConsent(consinfosaved!!.toInt())
    }

    fun resetConsent() {
        consentInformation.reset()
    }

    fun initConsentCheck() {

        // Set tag for under age of consent. false means users are not under age
        // of consent.

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // The status is read before requestConsentInfoUpdate runs, so this is the value cached on
        // the device, not the freshly fetched one.
        val consent_init = consentInformation.consentStatus
        Log.e(CONSENTSTUFF, " Consent Status is $consent_init")
        // REQUIRED has no branch, so that status is never written to prefs here; the other three
        // statuses are stored unchanged.
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.e(CONSENTSTUFF, " Consent type is unknown $consent_init")
                prefs.setConsentStatus(consent_init)
            }
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.e(CONSENTSTUFF, " Consent type is not required $consent_init")
                prefs.setConsentStatus(consent_init)
            }
            ConsentInformation.ConsentStatus.OBTAINED -> {
                Log.e(CONSENTSTUFF, " Consent type is obtained $consent_init")
                prefs.setConsentStatus(consent_init)
            }
        }

        // The success callback runs after the update finishes; a form is loaded only when the
        // platform reports one available, and an update failure does nothing.
        consentInformation.requestConsentInfoUpdate(
            mActivity,
            params,
            {
                // consentinfos is updated
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            },
            {
            })

    }

    fun loadForm() {

        // A form is loaded every time this runs, but it is shown only while the status is still
        // REQUIRED; once consent is OBTAINED the loaded form is discarded.
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm ->
                // show the form only if consent is required
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm?.show(
                        mActivity,
                        ConsentForm.OnConsentFormDismissedListener() { updateActivity() }
                    )
                }
            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener() { formError ->
                Log.e("Foldernotes", "Form error is " + formError.message)
            }
        )
    }

    /**
     * Runs after the consent form is dismissed: ads are prepared only if AdsAreServing accepts the
     * newly written strings, then loadForm runs again, which shows the form again only if the
     * status is still REQUIRED.
     */
    private fun updateActivity() {

        if (AdsAreServing()) {
            Log.e(CONSENTSTUFF, " Adserving is true after dialog closed")
            if (mActivity is MainActivity) {
                Log.e("Foldernotes", " Consent comes from MainActivity ")
                mActivity.prepareAdmobBanner()
                mActivity.prepareinterstitial()
            }
        } else {
            Log.e(CONSENTSTUFF, " Ads are not serving")
        }

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")

        }
        Log.e(CONSENTSTUFF, " Consent form dissmissed callback")
        // Reads preferences again because the form writes fresh IABTCF values after the
        // constructor's earlier read.
        val prefs2 = PreferenceManager.getDefaultSharedPreferences(mActivity)
        consinfosaved = prefs2.getString("IABTCF_PurposeConsents", "0")
        Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is $consinfosaved")
        loadForm()
    }


    fun isConsentRequired() =
        consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    /**
     * True for UNKNOWN, REQUIRED and OBTAINED, so a status not yet fetched counts the same as one
     * needing consent.
     */
    fun IsUserinEurope() =
        consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

    fun CheckAdservingCustomDialog() {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            vendorconsent!!.contains("1")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    /**
     * The decision has three stages: a NOT_REQUIRED status returns true immediately, then the
     * purpose string must match an exact allowlist and some vendor must have consent, then the
     * legitimate interest string must match a second allowlist.
     */
    fun AdsAreServing(): Boolean {

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        }
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests =
            preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

        var result: Boolean
        // This is true if a '1' appears anywhere in the vendor string, so consent for any single
        // vendor passes, whatever its position.
        val hasVendorConsent = vendorconsent!!.contains("1")

        // only known purpose consent combinations allow ads
        when (consinfosaved) {

            "1100001011" -> {
                result = true
            }
            "1111111111" -> {
                result = true
            }
            "1111111011" -> {
                result = true
            }
            "11" -> {
                result = true
            }
            "1" -> {
                result = true
            }
            "1000001011" -> {
                result = true
            }
            "1011" -> {
                result = true
            }
            "1111001001" -> {
                result = true
            }
            "1111001011" -> {
                result = true
            }
            else -> {
                result = false
            }
        }
        // With purposes "1011" but a vendor string of only zeros, result is true while
        // hasVendorConsent is false, so the method returns false here.
        if (!result || !hasVendorConsent) {
            return false
        }

        // A purpose match is not enough: for example purposes "1111111111" with LI "0100001011"
        // returns true, but the same purposes with an empty LI string return false.
        when (LegitimateInterests) {

            "0100111011" -> {
                result = true
            }
            "0100001011" -> {
                result = true
            }
            "0100111111" -> {
                result = true
            }
            else -> {
                result = false
            }
        }

        return result
    }

    /**
     * Unlike loadForm, this shows the form whenever consent applies, even if it was already
     * OBTAINED, so the user can change earlier choices.
     */
    fun loadFormoptionsfromUserlink() {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {

            UserMessagingPlatform.loadConsentForm(
                mActivity,
                UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm ->

                    consentForm?.show(
                        mActivity,
                        ConsentForm.OnConsentFormDismissedListener() { updateActivityonResettedConsent() }
                    )


                },
                UserMessagingPlatform.OnConsentFormLoadFailureListener() { formError ->
                }
            )
        }
    }

    /**
     * Ads are prepared for a MainActivity without calling AdsAreServing, so this dismissal path
     * does not check the new consent strings before loading ads.
     */
    private fun updateActivityonResettedConsent() {
        if (mActivity is MainActivity) {
            Log.e("Foldernotes", " Consent comes from MainActivity ")
            mActivity.prepareAdmobBanner()
            if (mActivity is MainActivity) {
                mActivity.prepareinterstitial()
            }
        }


        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e(CONSENTSTUFF, "Consentstatus is obtained ")

        }
        Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")
        loadForm()
    }


    fun ResetConsent() {
        consentInformation.reset()
    }


    /**
     * Returns whether or not ads can be shown based on access to device storage and the
     * non-personalized purpose consent(s).
     *
     * @param context [Context] used to access the default SharedPreferences file.
     */
    fun canShowAds(context: Context): Boolean {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        // Missing keys default to empty strings, and hasAttribute returns false for every index of
        // an empty string, so no stored consent means no ads.
        val purposeConsents = sharedPreferences
            .getString("IABTCF_PurposeConsents", "")!!
        val vendorConsents = sharedPreferences
            .getString("IABTCF_VendorConsents", "")!!
        val vendorLegitimateInterests = sharedPreferences
            .getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeConsentsLI = sharedPreferences
            .getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Used as a 1-based position in both vendor strings, so each vendor string needs at least
        // 755 characters for the check to pass.
        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsents, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLegitimateInterests, index = googleId)

        // Minimum required for at least non-personalized ads
        return hasConsentFor(
            listOf(1),
            purposeConsents,
            hasGoogleVendorConsent
        ) && hasConsentOrLegitimateInterestFor(
            listOf(2, 7, 9, 10),
            purposeConsents,
            purposeConsentsLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }

    /**
     * Returns whether or not personalized ads can be shown based on access to device storage,
     * requesting and selecting personalized ads, creating a personalized ads profile or selecting
     * personalized ads as well as the purpose consent(s).
     *
     * @param context [Context] used to access the default SharedPreferences file.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        val purposeConsents =
            sharedPreferences.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsents =
            sharedPreferences.getString("IABTCF_VendorConsents", "")!!
        val vendorLegitimateInterests =
            sharedPreferences
                .getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeConsentsLI =
            sharedPreferences
                .getString("IABTCF_PurposeLegitimateInterests", "")!!

        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsents, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLegitimateInterests, index = googleId)

        // Minimum required to show personalized ads.
        return hasConsentFor(listOf(1, 3, 4), purposeConsents, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(
            listOf(2, 7, 9, 10),
            purposeConsents,
            purposeConsentsLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }

    /**
     * Returns whether the character at the 1-based [index] of [input] is '1'.
     *
     * [input] is a String of 1s and 0s where the position of each character is the ID number
     * of the Purpose or Vendor that it represents.
     *
     * For example: If Purpose 1 is consented but Purpose 2 is not, Purpose Consent String would
     * be "10".
     */
    private fun hasAttribute(input: String, index: Int): Boolean {
        // The length check comes first so short strings return false instead of throwing: with
        // "10", index 1 gives true, index 2 gives false and index 3 gives false.
        return input.length >= index && input[index - 1] == '1'
    }

    /**
     * Returns whether there is consent for a set of given Purposes.
     *
     * For each Purpose, consent is required and the Vendor must be allowed to access user information.
     *
     */
    private fun hasConsentFor(
        purposes: List<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean
    ): Boolean {
        // all stops at the first purpose that fails, so only that purpose is logged; an empty list
        // passes, and the result then equals hasVendorConsent.
        return purposes.all { p ->
            hasAttribute(purposeConsent, index = p).also { allowed ->
                if (!allowed) Log.e(
                    "Foldernotes",
                    "hasConsentFor: denied for purpose #$p"
                )
            }
        } && hasVendorConsent
    }

    /**
     * Returns whether there is consent or legitimate interest for a set of Purposes.
     *
     * For each Purpose, either consent or legitimate interest must be established and the Vendor must be
     * allowed.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        // Each purpose passes by either route on its own: with purposeConsent "1", purposeLI
        // "0100001011" and hasVendorLI true, purposes 2, 7, 9 and 10 all pass through the LI bits
        // even though no consent bit is set for them.
        return indexes.all { p ->
            val purposeAllowed =
                (hasAttribute(purposeLI, p) && hasVendorLI) || (hasAttribute(
                    purposeConsent,
                    p
                ) && hasVendorConsent)
            purposeAllowed.also { allowed ->
                if (!allowed) Log.e(
                    "Foldernotes",
                    "hasConsentOrLegitimateInterestFor: denied for #$p"
                )
            }
        }
    }


}
