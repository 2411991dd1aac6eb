/*
 * Holds the permission groups the app asks for, as arrays ready to pass to a runtime permission
 * request, plus helpers that check whether storage writes or given permissions are allowed on the
 * running API level.
 */
package ua.com.obderex.foldernotebook.utilskotlin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object Permissions {
    /**
     * Storage read and write pair.
     */
    val PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val PERMISSIONSLOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    val PERMISSIONSLOCATIONANDWIFI = arrayOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
   var  PERMISSIONSCAMERA = arrayOf(Manifest.permission.CAMERA)
    var PERMISSIONSCAMERAANDWRITE = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * POST_NOTIFICATIONS only exists as a runtime permission from API 33.
     */
    val PERMISSIONSNOTIFICATION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    var PERMISSIONSCONTACT = arrayOf(Manifest.permission.READ_CONTACTS)
    var PERMISSIONSAUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Combines audio recording with both storage permissions, so one check or request covers all
     * three.
     */
    var PERMISSIONSAUDIOANDWRITE = arrayOf(
        Manifest.permission.RECORD_AUDIO,  Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )



    /**
     * From API 30 (R) this returns true before touching the context; below that the context must
     * be non-null, since context!! throws on null, and the result is whether
     * WRITE_EXTERNAL_STORAGE is granted.
     */
    fun canWrite(context: Context?): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) || (ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Ignores the context and reports only whether the device runs API 30 or newer.
     */
    fun writePermissionoverR(context: Context?): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }



    /**
     * Returns true if every given permission is granted; always true below API 23 or without a context.
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        // API 23 (M) is where runtime permission grants begin; below it, or with a null context,
        // the loop is skipped and the method falls through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                // A null entry in permissions throws at the !! unwrap rather than being skipped.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Stops at the first permission not granted, so later entries go unchecked.
                    return false
                }
            }
        }
        return true
    }
}
