/*
 * Copies the app's default SharedPreferences XML file to a backup file in the app-specific
 * external directory, restores from it, and can relaunch the app. backupUserPrefs copies the raw
 * file byte for byte. restoreUserPrefs parses the backup and writes its string and boolean entries
 * back through one SharedPreferences editor. restartApp schedules LockActivity and then kills the
 * current process, so nothing after it runs.
 */
package ua.com.obderex.foldernotebook.backuprestoreprefs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.preference.PreferenceManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import org.w3c.dom.Element
import org.w3c.dom.Node
import javax.xml.parsers.DocumentBuilderFactory
import ua.com.obderex.foldernotebook.LockActivity

class PrefsBackup(private val mContext: Context) {


    fun backupUserPrefs() {
        // Resolved against filesDir, the leading .. steps up to the app data directory. Its
        // shared_prefs folder holds the default preferences file, named after the package.
        val userPrefsFilePath =
            "../shared_prefs/" + mContext.packageName + "_preferences.xml"
        val userPrefsFile = File(mContext.filesDir, userPrefsFilePath)
        val userPrefsBackupFile =
            File(mContext.getExternalFilesDir("Foldernotes/"), "preferenceBackup.xml")
        // An existing backup is deleted and recreated before the copy. The FileOutputStream below
        // then writes over it from the start.
        if (userPrefsBackupFile.exists()) {
            userPrefsBackupFile.delete()
            try {
                userPrefsBackupFile.createNewFile()
            } catch (e: Exception) {
                if (e.message != null) Log.e("Foldernotes", e.message!!)
            }
        }
        // transferFrom copies the whole source size in one call, and use closes both channels.
        // Failures are only logged, so callers cannot tell that the backup was not written.
        try {
            FileInputStream(userPrefsFile).channel.use { src ->
                FileOutputStream(userPrefsBackupFile).channel.use { dst -> dst.transferFrom(src, 0, src.size()) }
            }
        } catch (e: Exception) {
            val errorMsg = e.message
            e.printStackTrace()
            if (errorMsg != null) Log.e("Foldernotes", errorMsg)
        }
    }

    fun restoreUserPrefs(): Boolean {
        var success = false
        val userPrefsBackupFile =
            File(mContext.getExternalFilesDir("Foldernotes/"), "preferenceBackup.xml")
        try {
            val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
            val preferencesEditor = preferences.edit()
            val inputStream: InputStream = FileInputStream(userPrefsBackupFile)
            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            val doc = inputStream.use { builder.parse(it) }
            // Walks only the direct children of the root element. Text nodes between tags fail the
            // ELEMENT_NODE check, and tags other than string and boolean, such as int or long, are
            // not restored.
            var currentChild = doc.documentElement.firstChild
            while (currentChild != null) {
                if (currentChild.nodeType == Node.ELEMENT_NODE) {
                    val nextElement = currentChild as Element
                    val tagName = nextElement.nodeName
                    val elementName = nextElement.getAttribute("name")
                    if (tagName == "string") {
                        val elementContent = nextElement.textContent
                        preferencesEditor.putString(elementName, elementContent)
                    } else if (tagName == "boolean") {
                        val valueString = nextElement.getAttribute("value")
                        // Any attribute other than exactly true becomes false; for example,
                        // value="TRUE" restores as false.
                        val value = valueString == "true"
                        preferencesEditor.putBoolean(elementName, value)
                    }
                }
                currentChild = currentChild.nextSibling
            }
            // The editor is applied once, after the whole document has been read. If parsing
            // throws earlier, nothing is written, success stays false and a toast shows the path
            // and error.
            preferencesEditor.apply()
            success = true
        } catch (e: Exception) {
            val errorMsg = e.message
            e.printStackTrace()
            Toast.makeText(
                mContext,
                "Failed to restore user prefs from " + userPrefsBackupFile.absolutePath + " - " + errorMsg,
                Toast.LENGTH_SHORT
            ).show()
        }
        return success
    }

    fun restartApp() {
        val mStartActivity = Intent(mContext, LockActivity::class.java)
        val mPendingIntentId = 0
        val mPendingIntent = PendingIntent.getActivity(
            mContext,
            mPendingIntentId,
            mStartActivity,
            PendingIntent.FLAG_IMMUTABLE
        )
        val mgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm must be set before the kill. It fires LockActivity about 1000 ms later in a
        // new process, because SIGNAL_KILL on its own pid ends this one at once.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent)
        Process.sendSignal(Process.myPid(), Process.SIGNAL_KILL)
    }
}
