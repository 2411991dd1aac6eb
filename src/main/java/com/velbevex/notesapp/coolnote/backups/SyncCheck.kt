package com.velbevex.notesapp.coolnote.backups

/**
 * Told on the main thread when a backup or restore has finished: true when it worked.
 */
interface SyncCheck {
    fun onSynckBackupRestoreDone(syncvalue: Boolean?)

    fun onSynckDone(syncvalue: Boolean?)
}
