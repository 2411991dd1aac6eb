/*
 * Shows a confirm dialog whose OK button builds the backup path and passes it to
 * DbHelper.importDB; Cancel has a null listener, so it only closes the dialog. The folder and file
 * name must match the ones SaveDatabaseRecipes writes, or the restore looks for a file the backup
 * never made.
 */
package ua.com.obderex.foldernotebook.tools;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.helpers.DbHelper;

/**
 * Asks before copying the database copy in the app's Foldernotes/ folder back over the app's
 * database (DbHelper.importDB).
 */
public class RestoreDatabaseRecipes {

    /**
     * The context has to be able to show a dialog; it is final so the click listener can use it.
     */
    public static void dialogRestoreDatabase(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.restore_database_title)
                .setMessage(R.string.restore_database_message)
                .setNegativeButton(R.string.dlg_btn_cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The path is worked out only when OK is tapped, inside the app-specific
                        // external files directory.
                        File copy = new File(context.getExternalFilesDir("Foldernotes/"), "db_foldernotes.db");
                        DbHelper.init(context).importDB(copy.getPath());
                    }
                })
                .show();
    }
}
