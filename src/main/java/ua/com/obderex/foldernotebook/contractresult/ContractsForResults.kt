package ua.com.obderex.foldernotebook.contractresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import ua.com.obderex.foldernotebook.R

/**
 * Document picker contracts for the backup zip. Launched with null; the result is the picked Uri,
 * or null when the user backs out.
 */
object ContractsForResults {

    /** Lets the user create the zip file the backup is written to. */
    fun saveZipBackup(): ActivityResultContract<Void?, Uri?> = object : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_TITLE, context.getString(R.string.databasezipfile))

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    /** Lets the user open the zip file a backup is restored from. */
    fun restoreZipBackup(): ActivityResultContract<Void?, Uri?> = object : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip")

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
