/*
 * Shows a confirm dialog; OK copies the current database to db_foldernotes.db in the app's
 * external Foldernotes/ folder through DbHelper.backup, and Cancel only closes it.
 * RestoreDatabaseRecipes reads from the same folder and file name, so the two must change
 * together.
 */
package ua.com.obderex.foldernotebook.tools;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.helpers.DbHelper;

/**
 * Asks before copying the database into the app's Foldernotes/ folder (DbHelper.backup).
 */
public class SaveDatabaseRecipes {

    public static void dialogSaveDatabase(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.save_database_title)
                .setMessage(R.string.save_database_message)
                .setNegativeButton(R.string.dlg_btn_cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Built at the moment OK is tapped, not when the dialog opens.
                        File copy = new File(context.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db");
                        DbHelper.init(context).backup(copy.getPath());
                    }
                })
                .show();
    }
}
