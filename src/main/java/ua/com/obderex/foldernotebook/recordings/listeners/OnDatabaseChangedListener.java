package ua.com.obderex.foldernotebook.recordings.listeners;

/**
 * Told by DbHelper when a recording is added or renamed, so the list can refresh.
 */
public interface OnDatabaseChangedListener {
    void onNewDatabaseEntryAdded();

    void onDatabaseEntryRenamed();
}
