/*
 * Restores the notes database from a backup zip on Google Drive inside a foreground service.
 * onStartCommand sets a restore-active preference flag, goes foreground and builds a Drive client
 * from the last signed-in account. A worker thread then downloads by the cached Drive file ID, or
 * first searches for the zip by name to learn that ID. After the download, getdata hands off to
 * unzipfilenow, which extracts the zip, restores preferences, copies the extracted database over
 * the app database and posts one result notification. Each finishing path shown clears the restore
 * and backup flags and stops the service.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.gson.Gson
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.backuprestoreprefs.PrefsBackup
import ua.com.obderex.foldernotebook.backupszip.ZipInputStreamActiv
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.util.ConnectionDetector
import ua.com.obderex.foldernotebook.util.Prefs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

class RecoveryServiceGDrive : Service() {

    /**
     * Connectivity checker, consulted only when no signed-in account exists, to choose which error
     * to report first.
     */
    private var cd: ConnectionDetector? = null
    /**
     * Last signed-in Google account, re-read on each start; while it is null no Drive helper is
     * built and no download can run.
     */
    var account: GoogleSignInAccount? = null

    private var searchactive: Boolean = false
    /**
     * Drive ID of the first search match; reset to empty at the start of each search and when a
     * search fails.
     */
    private var searchfileid: String = ""

    // Drive-related variables.
    private var mDriveServiceHelper: DriveServiceHelperGdrive? = null

    /**
     * Holds the restore and backup active flags and the cached Drive file ID; created in
     * onStartCommand, so every other method needs that call to have run first.
     */
    private var prefs: Prefs? = null

    /**
     * Posts the final success or error notification on the finished channel.
     */
    private var sendPush: SendPush? = null
    var client: GoogleSignInClient? = null

    /**
     * Restores user preferences from the extracted backup; assigned in onStartCommand before the
     * worker thread starts, which keeps unzipfilenow from touching it uninitialised.
     */
    private lateinit var prefsBackup: PrefsBackup

    /**
     * The service itself, set in onStartCommand; unzipfilenow uses it for extraction and for
     * database and file paths.
     */
    private lateinit var mContext: Context

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        prefs = Prefs(this)
        sendPush = SendPush(this)
        cd = ConnectionDetector(this)


        account = GoogleSignIn.getLastSignedInAccount(this)

        prefs = Prefs(this)
        sendPush = SendPush(this)
        cd = ConnectionDetector(this)

        account = GoogleSignIn.getLastSignedInAccount(this)


        prefsBackup = PrefsBackup(this)

        mContext = this

        // The restore-active flag turns a second start during a running restore into a no-op that
        // just returns; only the finishing paths clear it again.
        if (!prefs!!.getGdriveRestoreActive()) {
            prefs!!.setGdriveRestoreActive(true)

            // From API 34 startForeground needs an explicit service type, so data sync is passed
            // there; both branches use the same notification ID and notification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                buildOngoingNotification(0)
            ) else startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                buildOngoingNotification(0),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )

            if (account != null) {
                Log.e(TAG, " account is not null")
                // The Drive client is created with the app name string as its application name.
                val googleDriveService = getGoogleDriveService(
                    this, account!!,
                    resources.getString(R.string.app_name)
                )

                mDriveServiceHelper = DriveServiceHelperGdrive(googleDriveService)
            } else {
                // Without an account the user is always told to sign in; when offline, an upload
                // error notification is posted first under the same notification ID, so the
                // sign-in message replaces it.
                if (!cd!!.isConnectingToInternet()) {
                    sendPush!!.sendPushmessage(
                        SendPush.ACTION_FINISHED_CHANNEL_ID,
                        SendPush.FINISHED_CHANNEL_NAME,
                        false,
                        SendPush.FINISHED_NOTIFICATION_ID,
                        resources.getString(R.string.backuperror),
                        resources.getString(R.string.gdrive_upload_database_error)
                    )

                    prefs!!.setGdriveRestoreActive(false)
                    prefs!!.setGdriveBackupActive(false)
                    stopForeground(true)
                    stopSelf()
                }
                Log.e(TAG, " account is null")
                sendPush!!.sendPushmessage(
                    SendPush.ACTION_FINISHED_CHANNEL_ID,
                    SendPush.FINISHED_CHANNEL_NAME,
                    false,
                    SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(R.string.backuperror), resources.getString(
                        R.string.gdrive_sign_in_first
                    )
                )
                prefs!!.setGdriveRestoreActive(false)
                prefs!!.setGdriveBackupActive(false)
                stopForeground(true)
                stopSelf()
            }

            // Drive search and download are started off the main thread.
            val downloadThread = Thread(Runnable {
                val currentDate = Date(System.currentTimeMillis())
                val sdf = SimpleDateFormat("dd. MMM yyyy - HH:mm")
                val dateString = sdf.format(currentDate)

                // With no helper the thread ends here; the account-null branch above has already
                // cleared the flags and stopped the service.
                if (mDriveServiceHelper == null) {
                    Log.e(TAG, "mdriveservicehelper is null ")
                    return@Runnable
                }

                if (account == null) {
                    if (sendPush != null) sendPush!!.sendPushmessage(
                        SendPush.ACTION_FINISHED_CHANNEL_ID,
                        SendPush.FINISHED_CHANNEL_NAME,
                        false,
                        SendPush.FINISHED_NOTIFICATION_ID,
                        resources.getString(R.string.backuperror),
                        resources.getString(R.string.gdrive_sign_in_first)
                    )
                    prefs!!.setGdriveRestoreActive(false)
                    prefs!!.setGdriveBackupActive(false)
                    stopForeground(true)
                    stopSelf()
                }

                // A cached file ID skips the search; SearchFile stores that ID after its first
                // successful match.
                val file_id = prefs!!.getGdriveFileID()!!
                if (file_id.isNotEmpty()) {
                    Log.e(TAG, " gdrive fileid is not empty ")
                    getdata(prefs!!.getGdriveFileID())
                } else {
                    Log.e(TAG, " gdrive fileid is empty starting search ")
                    SearchFile(
                        resources.getString(R.string.databasezipfile),
                        "application/zip"
                    )

                }
            })  // End of Thread

            // A non-daemon thread is used so it runs until the search or download task has been
            // handed off.
            downloadThread.isDaemon = false
            downloadThread.start()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    } // End of onstartcommand

    /**
     * Builds the ongoing foreground notification; the progress argument is not read, so every call
     * yields the same notification.
     */
    protected fun buildOngoingNotification(progress: Int): Notification {
        val buttonIntent = Intent()
        val buttonPendingIntent = PendingIntent.getActivity(
            this, 0,
            buttonIntent, PendingIntent.FLAG_IMMUTABLE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with private lockscreen visibility; creating a channel whose ID
            // already exists leaves the existing channel unchanged.
            val serviceChannel: NotificationChannel = NotificationChannel(ONGOING_GDRIVE_CHANNEL_ID, ONGOING_GDRIVE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            val manager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }

        val notificationBuiler: NotificationCompat.Builder =
            NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
                .setSmallIcon(R.drawable.downloading)
                .setContentIntent(buttonPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(resources.getString(R.string.uploading_database))
                .setAutoCancel(false)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOnlyAlertOnce(true)

        return notificationBuiler.build()
    }

    /**
     * Download the backup file from Gdrive
     */
    fun getdata(fileid: String?) {
        // Target zip in the app's external files dir; unzipfilenow reads from this same path, so
        // both must stay in step.
        val zipFile: File = File(getExternalFilesDir("FoldernotesSmilyZipDir/"), resources.getString(R.string.databasezipfile))

        // a file to save the data into
        if (zipFile.exists()) {
            // A leftover zip from an earlier run is removed so the download writes into a fresh
            // empty file.
            val deleted = zipFile.delete()
            if (deleted) Log.e(TAG, " Database import deleted")
        }
        try {
            val createdNewFile = zipFile.createNewFile()
            if (createdNewFile) Log.e(TAG, " Database new file created for import")
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        // Load the file from Drive
        val task: Task<Void> = mDriveServiceHelper!!.downloadFile(zipFile, fileid)
        // Success continues to extraction; failure posts an import error, clears both flags and
        // stops the service.
        task.addOnSuccessListener {
            Log.e(TAG, " Backup recovery successfull")
            unzipfilenow()

        }
            .addOnFailureListener { exception ->
                sendPush!!.sendPushmessage(
                    SendPush.ACTION_FINISHED_CHANNEL_ID,
                    SendPush.FINISHED_CHANNEL_NAME,
                    false,
                    SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(
                        R.string.restoreerror
                    ),
                    resources.getString(R.string.gdrive_database_import_error)
                )
                exception.printStackTrace()
                prefs!!.setGdriveRestoreActive(false)
                prefs!!.setGdriveBackupActive(false)
                stopForeground(true)
                stopSelf()
            }
    }


    /**
     * Search for a file by name and mime type and download the first match.
     */
    fun SearchFile(filename: String?, mimeType: String?): String {

        if (mDriveServiceHelper == null) {
            if (sendPush != null)
                sendPush!!.sendPushmessage(
                    SendPush.ACTION_FINISHED_CHANNEL_ID,
                    SendPush.FINISHED_CHANNEL_NAME,
                    false,
                    SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(R.string.backuperror), resources.getString(
                        R.string.gdrive_sign_in_first
                    )
                )
            prefs!!.setGdriveRestoreActive(false)
            prefs!!.setGdriveBackupActive(false)
            stopForeground(true)
            stopSelf()
        }

        // State for this search is reset before the task starts; the listeners below fill
        // searchfileid later.
        searchactive = true
        searchfileid = ""

        val searchTask: Task<List<GoogleDriveFileHolder>> =
            mDriveServiceHelper!!.searchFile(filename, mimeType)

        searchTask.addOnSuccessListener { fileList ->
            try {
                Log.e(
                    TAG, " Searchfile success: " +
                            Gson().toJson(fileList)
                )
                // Only the first match is used; an empty list throws IndexOutOfBoundsException,
                // reported below as no database found. Storing the ID lets the next restore skip
                // the search.
                searchfileid = fileList[0].id
                prefs!!.setGdriveFileID(searchfileid)
                getdata(searchfileid)

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                if (sendPush != null) sendPush!!.sendPushmessage(
                    SendPush.ACTION_FINISHED_CHANNEL_ID,
                    SendPush.FINISHED_CHANNEL_NAME,
                    false,
                    SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(
                        R.string.restoreerror
                    ),
                    resources.getString(
                        R.string.gdrive_no_database_found
                    )
                )
                prefs!!.setGdriveRestoreActive(false)
                prefs!!.setGdriveBackupActive(false)
                stopForeground(true)
                stopSelf()
            }
        }.addOnFailureListener { exception: Exception ->
            Log.e(TAG, " Searchfile error : " + exception.message)
            // Clearing the cached ID makes the next restore search again instead of reusing a
            // stale ID.
            searchfileid = ""
            prefs!!.setGdriveFileID(searchfileid)
            if (sendPush != null) sendPush!!.sendPushmessage(
                SendPush.ACTION_FINISHED_CHANNEL_ID,
                SendPush.FINISHED_CHANNEL_NAME,
                false,
                SendPush.FINISHED_NOTIFICATION_ID,
                resources.getString(
                    R.string.restoreerror
                ),
                resources.getString(
                    R.string.gdrive_no_database_found
                )
            )
            prefs!!.setGdriveRestoreActive(false)
            prefs!!.setGdriveBackupActive(false)
            stopForeground(true)
            stopSelf()
        }
        // Returns searchfileid as it stands when the call returns, which is before the listeners
        // run; the caller in the worker thread ignores this value.
        return searchfileid
    }







    /**
     * Extract the database back up file into the app folder
     */
    fun unzipfilenow() {
        // Same zip path as getdata; deleteDirectory on a plain file gets null from listFiles and
        // returns false without deleting, so the downloaded zip stays in place for reading.
        var zipFile: File =
            File(getExternalFilesDir("FoldernotesSmilyZipDir/"), resources.getString(R.string.databasezipfile))
        if (zipFile.exists()) {
            Log.e("The directory ", " exists for recipes ")
            deleteDirectory(zipFile)
        } else {
            zipFile.mkdirs()
        }

        // The zip stream, a char-array password and a false flag go to the extractor, which writes
        // the unpacked files using mContext.
        val fileInputStream = FileInputStream(zipFile)
        val zipInputStreamActiv = ZipInputStreamActiv()

        val bytepassword = "password".toCharArray()
        zipInputStreamActiv.extractWithZipInputStream(mContext, fileInputStream, bytepassword, false)

        fileInputStream.close()


        // import the preferences
        try {
            // Preference restore failures are logged and ignored, so the database copy still runs.
            prefsBackup.restoreUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // Only a copied database counts as restored; else the user is told the import failed.
        var restored = false
        try {

            // The extracted database is expected at Foldernotes/db_foldernotes.db in external
            // files; if it is absent, opening it throws FileNotFoundException, an IOException, and
            // restored stays false.
            var unzippedfilefrompath =  File(mContext.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db")

            val fileInputStream = FileInputStream(unzippedfilefrompath)

            // The shared DbHelper must not keep the replaced file open.
            DbHelper.init(mContext).close()
            // The live database file is deleted, recreated empty and then filled byte for byte
            // from the extracted copy.
            val databaseFile = mContext.getDatabasePath("db_foldernotes.db")
            if (databaseFile.exists()) {
                val deleted = databaseFile.delete()
                if (deleted) Log.e("Recipes", " Database import deleted")
            }
            val createdNewFile = databaseFile.createNewFile()
            if (createdNewFile) Log.e("Recipes", " Database new file created for import")

            val outputStream: OutputStream = FileOutputStream(databaseFile)

            // Copies in 8192-byte chunks until read returns -1; a 20000-byte file is written as
            // 8192, 8192 and 3616 bytes.
            val buffer = ByteArray(8192)
            var read = 0
            while (fileInputStream.read(buffer).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
            outputStream.close()

            fileInputStream.close()
            // Set only after the full copy and both closes succeed, so any exception above leaves
            // the restore marked failed.
            restored = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }

        // One notification covers both outcomes; restored selects the success flag, the title and
        // the text.
        sendPush!!.sendPushmessage(
            SendPush.ACTION_FINISHED_CHANNEL_ID,
            SendPush.FINISHED_CHANNEL_NAME,
            restored,
            SendPush.FINISHED_NOTIFICATION_ID,
            resources.getString(
                if (restored) R.string.restoresuccess else R.string.restoreerror
            ),
            resources.getString(if (restored) R.string.recovery_success_notification_text else R.string.gdrive_database_import_error)
        )
        prefs!!.setGdriveRestoreActive(false)
        prefs!!.setGdriveBackupActive(false)
        stopForeground(true)
        stopSelf()
    }

    /**
     * Deletes files recursively, then the path itself, and returns whether that final delete
     * worked. A missing path returns the failed delete, and a plain file returns false early
     * because listFiles gives null.
     */
    fun deleteDirectory(path: File): Boolean {
        if (path.exists()) {
            val files = path.listFiles() ?: return false
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    deleteDirectory(files[i])
                } else {
                    val deleted = files[i].delete()
                    if (deleted) Log.i("Deleted ", "successfully")
                }
            }
            Log.e("Recipes", " Database restore all files deleted")
        }
        return path.delete()
    }


    companion object {

        /**
         * Log tag used by most messages in this service.
         */
        const val TAG = "Notesappsmilie"
        /**
         * ID of the ongoing notification passed to startForeground.
         */
        private const val ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091
        private const val ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup"
        private const val ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel"

        private const val PERMISSIONS_REQUEST_LOCATION = 709
        private const val PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710
        private const val REQUEST_CODE_SIGN_IN = 92

        /**
         * Returns Google Drive instance.
         */
        fun getGoogleDriveService(
            context: Context?,
            account: GoogleSignInAccount, appName: String?
        ): Drive {
            // The credential asks only for the DRIVE_FILE scope, which limits Drive access to
            // files this app created or opened.
            val credential = GoogleAccountCredential.usingOAuth2(
                context, setOf<String>(DriveScopes.DRIVE_FILE)
            )
            // Binds the credential to the Android account behind the Google sign-in account.
            credential.selectedAccount = account.account
            // Builds the Drive client with the Android HTTP transport and Gson for JSON.
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(), GsonFactory(),
                credential
            )
                .setApplicationName(appName)
                .build()
        }
    }

}
