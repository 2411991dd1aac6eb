/*
 * Runs at most one Drive backup per start command and then stops itself. After going to the
 * foreground, the start writes the preferences backup and launches ZipForGdrive with this service
 * as its SyncCheck callback, and the upload happens only when that callback reports success. Every
 * ending, whether no account, a failed zip, a failed upload or success, goes through
 * finishWithPush. A start that finds the active flag already set skips all of this.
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
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.syritec.notesmily.updowngdrive.ZipForGdrive
import com.velbevex.notesapp.coolnote.backups.SyncCheck
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.backuprestoreprefs.PrefsBackup
import ua.com.obderex.foldernotebook.util.Prefs
import java.io.File

/**
 * Foreground service that backs the preferences and the database up to Drive: ZipForGdrive builds
 * the zip, which is uploaded as a new Drive file or over the stored file id; the id it gets is
 * stored. Each path that ends it clears gdriveBackupActive, leaves the foreground state and stops
 * the service.
 */
class BackupServiceGDrive : Service(), SyncCheck {

    /**
     * Read again from GoogleSignIn on every start; null means no account is signed in.
     */
    var account: GoogleSignInAccount? = null

    /**
     * Set only when an account exists. onSynckBackupRestoreDone dereferences it with !!, and the
     * zip is started only after it is set.
     */
    private var mDriveServiceHelper: DriveServiceHelperGdrive? = null

    private var prefs: Prefs? = null

    private var sendPush: SendPush? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The helpers are rebuilt on every start command, before the flag check reads prefs.
        prefs = Prefs(this)
        sendPush = SendPush(this)
        account = GoogleSignIn.getLastSignedInAccount(this)

        // gdriveBackupActive guards against overlapping backups; every path below clears it.
        if (!prefs!!.getGdriveBackupActive()) {
            prefs!!.setGdriveBackupActive(true)

            // From UPSIDE_DOWN_CAKE on, the data-sync foreground type is passed as well. Older
            // versions use the two-argument call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                buildOngoingNotification()
            ) else startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                buildOngoingNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )

            // Without an account the backup ends at once with an error notification, from inside
            // the foreground state just entered.
            if (account == null) {
                Log.e(TAG, " account is null")
                finishWithPush(false, resources.getString(R.string.backuperror), resources.getString(R.string.gdrive_sign_in_first))
            } else {
                mDriveServiceHelper = DriveServiceHelperGdrive(
                    RecoveryServiceGDrive.getGoogleDriveService(this, account!!, resources.getString(R.string.app_name))
                )
                // The preferences backup is written before the zip is started.
                PrefsBackup(this).backupUserPrefs()
                // ZipForGdrive reports back through onSynckBackupRestoreDone on this service,
                // which is why the service implements SyncCheck.
                ZipForGdrive(this, Uri.fromFile(zipFile()), this).execute()
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // without an intent.
        return START_NOT_STICKY
    }

    /**
     * Returns the same path on every call, so the file the zip step writes is the file the upload
     * reads.
     */
    private fun zipFile(): File =
        File(getExternalFilesDir("FoldernotesSmilyZipDir/"), resources.getString(R.string.databasezipfile))

    /**
     * ZipForGdrive is done: upload the zip, or report that it could not be built.
     */
    override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
        // Both false and null count as a failed zip.
        if (syncvalue != true) {
            finishWithPush(false, resources.getString(R.string.backuperror), resources.getString(R.string.gdrive_upload_database_error))
            return
        }
        val fileid = prefs!!.getGdriveFileID()
        // A null or empty id means no earlier backup is known, so a new file is created; otherwise
        // the stored file's content is replaced.
        val task: Task<GoogleDriveFileHolder> = if (fileid.isNullOrEmpty()) {
            mDriveServiceHelper!!.uploadFile(zipFile(), "application/zip", resources.getString(R.string.databasezipfile))
        } else {
            mDriveServiceHelper!!.updateFile(fileid, zipFile(), "application/zip")
        }
        task.addOnSuccessListener { fileHolder ->
            prefs!!.setGdriveFileID(fileHolder.id)
            finishWithPush(true, resources.getString(R.string.backupsuccess), resources.getString(R.string.gdrive_backup_success_text))
        }.addOnFailureListener { exception ->
            exception.printStackTrace()
            finishWithPush(false, resources.getString(R.string.backuperror), resources.getString(R.string.gdrive_upload_database_error))
        }
    }

    /**
     * The backup gets its result through onSynckBackupRestoreDone, so this callback is left empty.
     */
    override fun onSynckDone(syncvalue: Boolean?) {
        // nothing needed here
    }

    private fun finishWithPush(success: Boolean, title: String, message: String) {
        sendPush!!.sendPushmessage(
            SendPush.ACTION_FINISHED_CHANNEL_ID,
            SendPush.FINISHED_CHANNEL_NAME,
            success,
            SendPush.FINISHED_NOTIFICATION_ID,
            title,
            message
        )
        // Clearing the flag lets the next start run a new backup.
        prefs!!.setGdriveBackupActive(false)
        // Passing true removes the ongoing notification along with the foreground state.
        stopForeground(true)
        stopSelf()
    }

    private fun buildOngoingNotification(): Notification {
        val buttonPendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(), PendingIntent.FLAG_IMMUTABLE
        )
        // Notification channels exist only from O on. Creating a channel that already exists keeps
        // the existing one, so this runs every time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(ONGOING_GDRIVE_CHANNEL_ID, ONGOING_GDRIVE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            // Low importance keeps the ongoing notice quiet, and private visibility hides its
            // content on a secure lock screen.
            serviceChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }
        return NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
            .setSmallIcon(R.drawable.downloading)
            .setContentIntent(buttonPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(resources.getString(R.string.uploading_database))
            .setAutoCancel(false)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true)
            .build()
    }

    companion object {
        const val TAG = "Notesappsmilie"
        private const val ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091
        private const val ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup"
        private const val ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel"
    }
}
