package ua.com.obderex.foldernotebook.util

import android.content.Context
import android.content.res.Configuration

/**
 * Reads night mode from the configuration of the context it was given.
 */
class DayNightTools(private val _context : Context) {
    /**
     * Returns true when the current configuration is in night mode.
     */
    fun NightModeActive() : Boolean {
       // The mask keeps only the night bits of uiMode; an undefined night state counts as day.
       return (_context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
    }



}
