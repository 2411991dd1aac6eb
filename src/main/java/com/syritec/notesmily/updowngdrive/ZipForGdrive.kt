/*
 * Runs as an AsyncTask that builds a backup zip of the app's notes folder and reports the outcome
 * to a SyncCheck listener. doInBackground first copies the database file into the external
 * Foldernotes/ folder. It then passes every top-level file there, plus the database file itself,
 * to the zip writer, which writes into a single archive file in FoldernotesSmilyZipDir/. The
 * static BackupWorkZipDatabasewithpassword.result carries the copy step's outcome. That value is
 * returned, and onPostExecute forwards it to the listener on the main thread.
 */
package com.syritec.notesmily.updowngdrive

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import com.velbevex.notesapp.coolnote.backups.SyncCheck
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.backupszip.BackupWorkZipDatabasewithpassword
import ua.com.obderex.foldernotebook.backupszip.ZipOutputStreamActivKotlin
import ua.com.obderex.foldernotebook.tools.MediaStoreQueries
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@SuppressLint("StaticFieldLeak")
class ZipForGdrive(
    private val xContext: Context, private val backupuri: Uri,
    private val listener: SyncCheck
) :
    AsyncTask<String, Int?, Boolean>() {

    internal var result: Boolean? = false
    /**
     * This is passed to the zip writer as its encryption switch, and nothing here changes it, so
     * the archive is always requested with the switch off.
     */
    private var encrypting = false

    /**
     * This is turned into a char array for the zip writer. The !! there throws if the field is
     * ever set to null.
     */
    private var thepassword: String? = "password"

    override fun onPreExecute() {

    }

    override fun doInBackground(vararg params: String?): Boolean? {


        try {
            val size = MediaStoreQueries.getSize(xContext, backupuri)
            val xsize: Long = java.lang.Long.parseLong(size!!)
        } catch (ez: Exception) {
            ez.printStackTrace()
        }
        val root = xContext.getExternalFilesDir("FoldernotesSmilyZipDir/")

        val f =
            File(root, xContext.getResources().getString(R.string.databasezipfile))
        // An existing archive is deleted and recreated empty before the stream below opens it for
        // writing.
        if (f.exists()) {
            f.delete()
            f.createNewFile()
        }

        // The stream opens before the copy step so that every failure branch below can close it
        // before returning false.
        val fos = FileOutputStream(f)


        val databasefiletobeArchived = xContext.getDatabasePath("db_foldernotes.db")
        val externalfiles = xContext.getExternalFilesDir("Foldernotes/")


        // copy the database into the app's external files folder
        try {

            // The copy is placed inside Foldernotes/ so the directory listing further down picks
            // it up as one of the archive's files.
            val fnew = File(xContext.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db")
            if (fnew.exists()) {
                Log.e("Recipes", " old database file is deleted in app folder")
                fnew.delete()
                fnew.createNewFile()
            }
            val fnewos = FileOutputStream(fnew)

            val databaseFile = xContext.getDatabasePath("db_foldernotes.db")

            // Copies in 8192-byte chunks; both streams are closed on every path.
            fnewos.use { output -> FileInputStream(databaseFile).use { it.copyTo(output, 8192) } }

            BackupWorkZipDatabasewithpassword.result = true


        } catch (e: IOException) {
            // Both failure branches mark the shared result false, close the archive stream and
            // return false, so the listener gets a failure.
            BackupWorkZipDatabasewithpassword.result = false
            e.printStackTrace()
            fos.close()
            return false
        } catch (nullpo: NullPointerException) {
            BackupWorkZipDatabasewithpassword.result = false
            nullpo.printStackTrace()
            fos.close()
            return false
        }


        try {

            val fileAdded = ArrayList<File>()
            // If the folder is missing, listFiles returns null. Then the list stays empty and the
            // database is not added either.
            val listFiles = externalfiles?.listFiles()
            if (listFiles != null) {
                for (listFile in listFiles) {
                    // Subfolders are skipped, so only files directly inside Foldernotes/ go into
                    // the archive.
                    if (!listFile.isDirectory) {
                        fileAdded.add(listFile)
                        Log.e("Recipes", " file added is$listFile")
                    }
                }
                // The list then holds the database twice: once as the copy made above and once
                // from its own database path.
                fileAdded.add(databasefiletobeArchived)
            }


            val encryptfolderbackup = ZipOutputStreamActivKotlin()
            // STORE writes the entries without compression. The AES method and key strength are
            // passed along with the switch, which is off here.
            encryptfolderbackup.zipOutputStreamExample(
                fos,
                fileAdded,
                thepassword!!.toCharArray(),
                CompressionMethod.STORE,
                encrypting,
                EncryptionMethod.AES,
                AesKeyStrength.KEY_STRENGTH_256
            )
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            fos.close()
            return false
        }

        return BackupWorkZipDatabasewithpassword.result

    }

    protected fun onProgressUpdate() {
    }

    override fun onPostExecute(resultbackup: Boolean?) {
        super.onPostExecute(resultbackup)
        // Any non-null outcome reaches the listener unchanged as true or false.
        if (resultbackup!!) {
            listener.onSynckBackupRestoreDone(true)
        } else {
            listener.onSynckBackupRestoreDone(false)
        }

    }


}
