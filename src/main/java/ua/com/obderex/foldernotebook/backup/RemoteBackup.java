/*
 * Holds a BackupActivity. connectToDrive looks up the last signed-in Google account for it and
 * does not keep the returned account.
 */
package ua.com.obderex.foldernotebook.backup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class RemoteBackup {

    private static final String TAG = "Google Drive Activity";

    private BackupActivity activity;

    public RemoteBackup(BackupActivity activity) {
        this.activity = activity;
    }

    public  void connectToDrive(boolean forceRefresh){
        GoogleSignIn.getLastSignedInAccount(activity);
    }

}
