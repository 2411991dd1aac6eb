package ua.com.obderex.foldernotebook.syncdrivenew;

import com.google.api.services.drive.Drive;

/**
 * The Drive helper BackupSettingsFragmentGdrive declares a field of; nothing calls it. The services
 * use syncgdriveservice.DriveServiceHelperGdrive.
 */
public class DriveServiceHelperGdrive {
    private final Drive mDriveService;

    public DriveServiceHelperGdrive(Drive driveService) {
        mDriveService = driveService;
    }
}
