package ua.com.obderex.foldernotebook.syncgdriveservice

/**
 * A Drive file as the Drive helper hands it back: its id.
 */
class GoogleDriveFileHolder(val id: String)
