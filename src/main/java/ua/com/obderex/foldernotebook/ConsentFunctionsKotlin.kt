/*
 * Reports the user's ad-consent state by combining the UMP ConsentInformation fetched in init with
 * the IABTCF_ strings kept in the default shared preferences. Both query methods first check for
 * NOT_REQUIRED, which means outside the consent region and ads allowed without further checks.
 * Otherwise AdsAreServing accepts only fixed combinations of the stored purpose and
 * legitimate-interest strings together with some vendor consent. ResetConsent hands the reset to
 * the UMP SDK.
 */
package ua.com.obderex.foldernotebook

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import ua.com.obderex.foldernotebook.admobstuff.GetAdInfo
import ua.com.obderex.foldernotebook.util.Prefs

class ConsentFunctionsKotlin(private val mContext: Context) {
    private val CONSENTSTUFF = "Consentinfos"
    private val prefs: Prefs
    private val getAdInfo: GetAdInfo
    private val preferences: SharedPreferences
    var editor: SharedPreferences.Editor
    private val consentInformation: ConsentInformation
    private var consentForm: ConsentForm? = null
    private var vendorconsent: String? = null
    private var LegitimateInterests: String? = null
    private var consinfosaved: String? = null

    /**
     * True for every status except NOT_REQUIRED, so UNKNOWN (before consent info is updated) also
     * counts as in Europe.
     */
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    fun AdsAreServing(): Boolean {
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        }
        // These IABTCF_ keys are read from the default shared preferences. A missing vendor or
        // legitimate-interest key reads as empty, which makes hasVendorConsent false. A missing
        // purpose-consent key reads as "0", which matches no listed pattern, so the result is
        // false.
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        // Any single '1' anywhere counts as vendor consent, e.g. "0001" gives true and "0000"
        // gives false.
        val hasVendorConsent = vendorconsent!!.contains("1")
        if (consinfosaved != null) {
            run {
                // Example: purpose "1111111111", vendor string containing a '1' and legitimate
                // interests "0100111011" return true; the same purpose string with interests
                // "0000000000" returns false; purpose "1110" matches no branch and falls through
                // to false.
                when (consinfosaved) {
                    "1", "11", "1011", "1000001011", "1111001001", "1100001011", "1111001011", "1111111011", "1111111111" -> if (hasVendorConsent) {
                        return LegitimateInterests == "0100111011" || LegitimateInterests == "0100001011" || LegitimateInterests == "0100111111"
                    }
                }
            }
            return false
        } else return false
    }

    fun ResetConsent() {
        consentInformation.reset()
    }

    /**
     * preferences must be set before editor, which is created from it.
     */
    init {
        prefs = Prefs(mContext)
        getAdInfo = GetAdInfo(mContext)
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        editor = preferences.edit()
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }
}
