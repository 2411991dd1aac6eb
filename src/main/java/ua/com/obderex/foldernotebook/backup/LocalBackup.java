package ua.com.obderex.foldernotebook.backup;

/**
 * The on-device counterpart of RemoteBackup; BackupActivity only creates it.
 */
public class LocalBackup {

    private BackupActivity activity;

    public LocalBackup(BackupActivity activity) {
        this.activity = activity;
    }

}
