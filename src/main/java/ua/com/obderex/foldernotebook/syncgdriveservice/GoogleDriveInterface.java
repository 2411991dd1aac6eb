package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;

import ua.com.obderex.foldernotebook.R;

/**
 * Blocking Drive look-ups for the signed-in account; call them off the main thread.
 */
public class GoogleDriveInterface {
    private final Activity mActivity;
    private final GoogleSignInAccount mAccount;

    /**
     * result 0: found, returned is the Drive File; 1: no such file; 2: Drive failed, returned is the
     * exception.
     */
    public static class Result {
        public int result;
        public Object returned;

        Result(int result, Object returned) {
            this.result = result;
            this.returned = returned;
        }
    }

    public GoogleDriveInterface(Activity activity, GoogleSignInAccount account) {
        mActivity = activity;
        mAccount = account;
    }

    /**
     * Looks up the Drive file called name (the first one, when there are several).
     */
    public Result getFileMetadata(String name) {
        try {
            Drive drive = RecoveryServiceGDrive.Companion.getGoogleDriveService(mActivity, mAccount,
                    mActivity.getResources().getString(R.string.app_name));
            FileList fileList = drive.files().list()
                    .setQ("name = '" + name + "' and trashed = false")
                    .setSpaces("drive")
                    .setFields("files(id, name, modifiedTime)")
                    .execute();
            if (fileList.getFiles().isEmpty()) {
                return new Result(1, null);
            }
            return new Result(0, fileList.getFiles().get(0));
        } catch (IOException e) {
            e.printStackTrace();
            return new Result(2, e);
        }
    }
}
