/*
 * Saves and reads one "personalized" consent flag in the app's default shared preferences.
 * getConsent returns false until setConsent has stored a value, and setConsent writes the flag
 * asynchronously through apply.
 */
package com.velbevex.notesapp.coolnote.utilskotlin

import android.content.Context
import androidx.preference.PreferenceManager

object ConsentPrefCheck {
    fun setConsent(consent: Boolean, c: Context) {
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(c)
        val editor = mPrefs.edit()
        editor.putBoolean("personalized", consent)
        editor.apply()
    }

    fun getConsent(c: Context): Boolean {
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(c)
        return mPrefs.getBoolean("personalized", false)
    }
}
