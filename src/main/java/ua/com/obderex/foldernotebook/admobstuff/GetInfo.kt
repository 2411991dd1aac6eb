package ua.com.obderex.foldernotebook.admobstuff

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import ua.com.obderex.foldernotebook.util.Prefs

/**
 * Does the same id lookup as GetAdInfo, without the main-thread logging. The result goes to Prefs
 * from the IO coroutine, and getAdId waits for it, so call it off the main thread.
 */
object GetInfo {
    fun getAdId(context: Context): String? {

        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId: String? = ""
        val adPrefs = Prefs(context);

        runBlocking(Dispatchers.IO) {
            try {
                // The outer catch takes every other exception, including a null id at the !!
                // below. In that case Prefs keeps its previous value.
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    advertisingId = idInfo!!.id!!
                    Log.e("Foldernotes", "Your getiad id is $advertisingId")
                    adPrefs.setAdIdValue(advertisingId)
                    if (idInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Foldernotes", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Foldernotes", "Limit Ad Tracking is not enabled")
                    }

                } catch (e: IOException) {
                    e.printStackTrace();
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace();
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace();
                }

            } catch (e: Exception) {
                e.printStackTrace();
            }

        }
        Log.e("Foldernotes", "Returning ad id is $advertisingId")
        // runBlocking has waited for the lookup: this is the id found, or "" if it failed.
        return if (advertisingId == null) null else advertisingId!!
    }
}
