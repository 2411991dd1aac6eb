/*
 * Looks up the device advertising id through Play services on an IO coroutine, stores it in Prefs
 * and logs the outcome on the main thread. getAdId starts that coroutine without waiting for it
 * and returns whatever id Prefs holds at the moment of return.
 */
package ua.com.obderex.foldernotebook.admobstuff

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ua.com.obderex.foldernotebook.util.Prefs

class GetAdInfo(context: Context) {
    var mContext: Context = context

    /**
     * Set in init from the context but not read by getAdId, which makes its own Prefs instance.
     */
    private var prefs: Prefs

    init {
        this.prefs = Prefs(mContext)
    }

    fun getAdId(): String? {

        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId: String? = ""
        val adPrefs = Prefs(mContext);

        // The scope is created here and not kept, so nothing joins or cancels the lookup, and
        // execution goes straight on to the log and return below.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null id throws here; it is caught below with the lookup's own exceptions, and
                // Prefs keeps its previous value.
                advertisingId = idInfo!!.id!!
                Log.e("Foldernotes", "Your getiad id is $advertisingId")
                adPrefs.setAdIdValue(advertisingId)


                // idInfo is non-null here, because the id access above would have thrown
                // otherwise.
                if (idInfo!!.isLimitAdTrackingEnabled) {
                    Log.e("Foldernotes", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("Foldernotes", "Limit Ad Tracking is not enabled")
                }

            } catch (e: IOException) {
                // Missing, repairable or unreachable Play services are only printed; the coroutine
                // still goes on to the main-thread block, with idInfo left null.
                e.printStackTrace();
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace();
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace();
            } catch (e: NullPointerException) {
                e.printStackTrace();
            }

            // Switches to the main thread only to log what the lookup ended with.
            withContext(Dispatchers.Main) {
                Log.e("Foldernotes", "Your obtained adxxx id is $advertisingId")

                try {
                    if (idInfo != null) {
                        Log.e("Foldernotes", "Your ad id idinfo is $advertisingId")

                    } else {
                        Log.e("Foldernotes", "Idinfo is null ")
                    }
                    // With idInfo null this throws, and the catch below prints it.
                    if (idInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Foldernotes", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Foldernotes", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }

        }
        Log.e("Foldernotes", "Returning ad id is now ${adPrefs.getAdIdValue()}")


        // The result comes from Prefs and not from the coroutine's local id, so it is the new id
        // only if the lookup has already stored it.
        return if (advertisingId == null) null else adPrefs.getAdIdValue()
    }

}
