package ua.com.obderex.foldernotebook.syncgdriveservice;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Drive calls for the backup and restore services. Each runs on one background thread, in the order
 * asked; the returned Task tells its listeners on the main thread.
 */
public class DriveServiceHelperGdrive {
    private static final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelperGdrive(Drive driveService) {
        mDriveService = driveService;
    }

    /**
     * Uploads localFile as a new Drive file called name.
     */
    public Task<GoogleDriveFileHolder> uploadFile(final java.io.File localFile, final String mimeType, final String name) {
        return Tasks.call(mExecutor, () -> {
            File metadata = new File().setName(name).setMimeType(mimeType);
            File created = mDriveService.files().create(metadata, new FileContent(mimeType, localFile))
                    .setFields("id")
                    .execute();
            return new GoogleDriveFileHolder(created.getId());
        });
    }

    /**
     * Replaces the content of the Drive file fileId with localFile.
     */
    public Task<GoogleDriveFileHolder> updateFile(final String fileId, final java.io.File localFile, final String mimeType) {
        return Tasks.call(mExecutor, () -> {
            File updated = mDriveService.files().update(fileId, new File(), new FileContent(mimeType, localFile))
                    .setFields("id")
                    .execute();
            return new GoogleDriveFileHolder(updated.getId());
        });
    }

    /**
     * Writes the content of the Drive file fileId into targetFile.
     */
    public Task<Void> downloadFile(final java.io.File targetFile, final String fileId) {
        return Tasks.call(mExecutor, () -> {
            try (OutputStream outputStream = new FileOutputStream(targetFile)) {
                mDriveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            }
            return null;
        });
    }

    /**
     * The Drive files called filename with that mime type, not in the bin.
     */
    public Task<List<GoogleDriveFileHolder>> searchFile(final String filename, final String mimeType) {
        return Tasks.call(mExecutor, () -> {
            FileList result = mDriveService.files().list()
                    .setQ("name = '" + filename + "' and mimeType = '" + mimeType + "' and trashed = false")
                    .setSpaces("drive")
                    .setFields("files(id)")
                    .execute();
            List<GoogleDriveFileHolder> fileList = new ArrayList<>();
            for (File file : result.getFiles()) {
                fileList.add(new GoogleDriveFileHolder(file.getId()));
            }
            return fileList;
        });
    }
}
