/*
 * A fragment screen with two buttons that open document pickers through registered result
 * contracts: one picks where to write a zipped backup, the other picks a zip to restore. The
 * returned Uri goes to saveTheBackup or importTheBackup, which store it in Prefs as the sync Uri
 * and pass it to BackupRestoreHelperZipwithPassword. The helper is built in onCreateView with this
 * fragment as its SyncCheck, and onSynckBackupRestoreDone closes the restore progress dialog and
 * reports failure. Prefs, the progress bar and the helper exist only after onCreateView, which the
 * picker callbacks depend on.
 */
package ua.com.obderex.foldernotebook.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.velbevex.notesapp.coolnote.backups.SyncCheck
import com.google.android.material.button.MaterialButton
import es.dmoral.toasty.Toasty
import ua.com.obderex.foldernotebook.MainActivity
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.backupszip.BackupRestoreHelperZipwithPassword
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.contractresult.ContractsForResults
import ua.com.obderex.foldernotebook.databinding.FragBackupBinding
import ua.com.obderex.foldernotebook.progressbar.Progressbar
import ua.com.obderex.foldernotebook.tools.RestoreDatabaseRecipes
import ua.com.obderex.foldernotebook.tools.SaveDatabaseRecipes
import ua.com.obderex.foldernotebook.util.Prefs

class FragBackup : Fragment(), Constants, ActivityCompat.OnRequestPermissionsResultCallback, SyncCheck {
    private var fragBackupBinding: FragBackupBinding? = null
    private var importbackupfile: Uri? = null
    private var writebackupffile: Uri? = null
    private var syncCheck: SyncCheck? = null
    private var progressbar: Progressbar? = null
    private var backupRestoreHelperZipwithPassword: BackupRestoreHelperZipwithPassword? = null
    private var mContext: Context? = null
    private var prefs: Prefs? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        try {
            // Keeping the instance across configuration changes preserves the helper and Uri
            // fields; the call can throw IllegalStateException, which is only printed.
            retainInstance = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, saveInstanceState: Bundle?
    ): View {

        fragBackupBinding = FragBackupBinding.inflate(layoutInflater, null, false)
        val view: View = fragBackupBinding!!.root

        initButtons(view)
        // mContext was set in onAttach, which runs before onCreateView, so the non-null assertion
        // holds here.
        prefs = Prefs(mContext!!)
        syncCheck = this
        progressbar = Progressbar(requireActivity())
        backupRestoreHelperZipwithPassword = BackupRestoreHelperZipwithPassword(
            requireActivity(),
            syncCheck!!
        )

        return view
    }

    /**
     * The launchers are registered during field initialisation, before the fragment is created,
     * because registration after that point is not permitted; the callback receives null when the
     * user backs out of the picker.
     */
    var importZipBackup = registerForActivityResult(ContractsForResults.restoreZipBackup()) { uri: Uri? ->
        importTheBackup(
            uri
        )
    }

    var saveZipBackup = registerForActivityResult(ContractsForResults.saveZipBackup()) { uri: Uri? ->
        saveTheBackup(
            uri
        )
    }

    private fun initButtons(view: View) {
        val buttonSaveBackup: MaterialButton =
            view.findViewById(R.id.button_export)
        val buttonImportBackup: MaterialButton =
            view.findViewById(R.id.button_import)

        // The launch input is null, so the picker's starting point and file type come entirely
        // from the contract.
        buttonSaveBackup.setOnClickListener {
            saveZipBackup.launch(
                null
            )
        }
        buttonImportBackup.setOnClickListener {
            importZipBackup.launch(
                null
            )
        }
    }

    private fun callSaveRestoreDialog(mode: Int) {
        when (mode) {
            mAction -> SaveDatabaseRecipes.dialogSaveDatabase(mContext)
            1 -> RestoreDatabaseRecipes.dialogRestoreDatabase(mContext)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing every item hides the options menu on this screen; setHasOptionsMenu(true) in
        // onCreate is what makes this callback run.
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and hidden buttons are restored after returning from
        // the document picker.
        MainActivity.overrideActionBar(mContext!!.getString(R.string.action_settings), null)
        MainActivity.hideAllFloatButtons()
    }

    override fun onPause() {
        super.onPause()
    }

    fun saveTheBackup(writebackupfile: Uri?) {
        if (writebackupfile != null) {
            writebackupffile = writebackupfile
            // The Uri is saved as the sync Uri before the backup runs, so it stays stored even if
            // DoBackupWork throws.
            prefs!!.setSyncUri(writebackupfile.toString())
            Log.e("Backup", "write uri is" + writebackupfile)
            try {
                // Any exception from the helper is printed and swallowed, so the user sees no
                // message from this path.
                backupRestoreHelperZipwithPassword!!.DoBackupWork(
                    writebackupfile,
                    false,
                    "password"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val resolver = mContext!!.contentResolver
                DocumentsContract.deleteDocument(resolver, writebackupfile!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Document", " Backup canceled and delete not found")
            }

        }
    }

    fun importTheBackup(importbackupfile: Uri?) {
        if (importbackupfile != null) {
            this.importbackupfile = importbackupfile
            // As with saving, the chosen zip becomes the stored sync Uri whether or not the
            // restore succeeds.
            prefs!!.setSyncUri(importbackupfile.toString())
            Log.e("Backup", "import uri is$importbackupfile")
            try {
                backupRestoreHelperZipwithPassword!!.DoRestoreWork(
                    importbackupfile,
                    false,
                    "password"
                )
                Log.e("Foldernotes", " setting progressbar for import")
                // The dialog appears only after DoRestoreWork returns without throwing; if it
                // throws, no dialog is shown and nothing else reports the error.
                progressbar!!.showOnlyProgressDialog(
                    this.requireActivity().resources
                        .getString(R.string.common_progress_message), "alert_icon"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("Document", " Backup import canceled and delete not found")
        }
    }

    /**
     * Callback from SyncCheck; the helper was given this fragment as its listener in onCreateView.
     */
    override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
        Log.e("Foldernotes/", " Interface BackupRestoreDone called")
        // Hiding is done for every completion, including after a backup, where this fragment
        // showed no dialog.
        progressbar!!.hideProgressdialog()
        // Both false and null show the error toast; only true finishes silently.
        if (syncvalue != true) Toasty.error(mContext!!, R.string.dialog_error, Toast.LENGTH_LONG).show()
    }

    override fun onSynckDone(syncvalue: Boolean?) {
        // nothing needed here
    }

    companion object {
        private const val BACKUP_WRITE_REQUEST_CODE = 9505
        private const val RESTORE_IMPORT_REQUEST_CODE = 9506
        private const val PERMISSION_REQUEST_CODE = 2
        private const val mAction = 0
    }
}
