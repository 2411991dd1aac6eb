package ua.com.obderex.foldernotebook.backupszip

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import com.velbevex.notesapp.coolnote.backups.SyncCheck
import ua.com.obderex.foldernotebook.backuprestoreprefs.PrefsBackup
import ua.com.obderex.foldernotebook.helpers.DbHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Runs the local zip backup and restore off the main thread; syncCheck hears the outcome on it.
 */
class BackupRestoreHelperZipwithPassword(activity: FragmentActivity, private val syncCheck: SyncCheck) {

    private val mContext: Context = activity.applicationContext

    fun DoBackupWork(backupuri: Uri, encrypting: Boolean, password: String) {
        BackupWorkZipDatabasewithpassword(mContext, backupuri, encrypting, password, syncCheck).execute()
    }

    fun DoRestoreWork(restoreuri: Uri, encrypted: Boolean, password: String) {
        RestoreWorkZip(mContext, restoreuri, encrypted, password, syncCheck).execute()
    }

    /**
     * Extracts the zip into Foldernotes/ and copies the database it held over the app's own; then,
     * on the main thread, restores the preferences. A zip without the database is no backup: false,
     * and the app's database stays as it was.
     */
    @SuppressLint("StaticFieldLeak")
    private class RestoreWorkZip(
        private val xContext: Context, private val restoreuri: Uri,
        private val encrypted: Boolean, private val thepassword: String,
        private val listener: SyncCheck
    ) : AsyncTask<String, Int?, Boolean>() {

        override fun doInBackground(vararg params: String?): Boolean {
            // An older copy is removed first, so only a database from this zip is restored.
            val unzippeddatabase = File(xContext.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db")
            unzippeddatabase.delete()
            return try {
                xContext.contentResolver.openInputStream(restoreuri)!!.use {
                    ZipInputStreamActiv().extractWithZipInputStream(xContext, it, thepassword.toCharArray(), encrypted)
                }
                if (!unzippeddatabase.exists()) return false
                // The shared DbHelper must not keep the replaced file open.
                DbHelper.init(xContext).close()
                FileInputStream(unzippeddatabase).use { input ->
                    FileOutputStream(xContext.getDatabasePath("db_foldernotes.db")).use { output -> input.copyTo(output, 8192) }
                }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        override fun onPostExecute(resultrestore: Boolean) {
            super.onPostExecute(resultrestore)
            if (resultrestore) {
                PrefsBackup(xContext).restoreUserPrefs()
            }
            listener.onSynckBackupRestoreDone(resultrestore)
        }
    }
}
