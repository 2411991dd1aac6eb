package ua.com.obderex.foldernotebook.backupszip

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import com.velbevex.notesapp.coolnote.backups.SyncCheck
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import ua.com.obderex.foldernotebook.backuprestoreprefs.PrefsBackup
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Backs up to the picked zip: the preferences as XML and a copy of the database go into Foldernotes/,
 * then the top-level files of that folder are zipped into backupuri (encrypted with the password when
 * encrypting is set). The outcome is kept in [result] and passed to the listener on the main thread.
 */
@SuppressLint("StaticFieldLeak")
class BackupWorkZipDatabasewithpassword(
    private val xContext: Context, private val backupuri: Uri,
    private val encrypting: Boolean, private val thepassword: String,
    private val listener: SyncCheck
) : AsyncTask<String, Int?, Boolean>() {

    override fun doInBackground(vararg params: String?): Boolean? {
        PrefsBackup(xContext).backupUserPrefs()

        val externalfiles = xContext.getExternalFilesDir("Foldernotes/")
        try {
            val fnew = File(externalfiles, "db_foldernotes.db")
            FileInputStream(xContext.getDatabasePath("db_foldernotes.db")).use { input ->
                FileOutputStream(fnew).use { output -> input.copyTo(output, 8192) }
            }
            result = true
        } catch (e: IOException) {
            result = false
            e.printStackTrace()
            return false
        }

        try {
            val fileAdded = ArrayList<File>()
            externalfiles?.listFiles()?.forEach { listFile ->
                if (!listFile.isDirectory) {
                    fileAdded.add(listFile)
                    Log.e("Foldernotes", " file added is $listFile")
                }
            }
            val fos = xContext.contentResolver.openOutputStream(backupuri, "wt")!!
            ZipOutputStreamActivKotlin().zipOutputStreamExample(
                fos,
                fileAdded,
                thepassword.toCharArray(),
                CompressionMethod.STORE,
                encrypting,
                EncryptionMethod.AES,
                AesKeyStrength.KEY_STRENGTH_256
            )
        } catch (e: Exception) {
            result = false
            e.printStackTrace()
        }
        return result
    }

    override fun onPostExecute(resultbackup: Boolean?) {
        super.onPostExecute(resultbackup)
        listener.onSynckBackupRestoreDone(resultbackup == true)
    }

    companion object {
        /** The outcome of the last database copy and zip: true when both worked. */
        var result: Boolean? = false
    }
}
