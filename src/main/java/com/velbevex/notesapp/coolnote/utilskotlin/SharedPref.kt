/*
 * Reads and writes user profile and launch settings in a private "MAIN_PREF" preferences file.
 * Each property getter reads its key with a fixed fallback. Each setter opens an editor, writes
 * one value and applies it asynchronously. The key strings in the companion object are shared by
 * all instances, so any instance sees values saved by another.
 */
package com.velbevex.notesapp.coolnote.utilskotlin

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import ua.com.obderex.foldernotebook.R

class SharedPref(private val context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE)

    /**
     * The resources are fetched from the context on each access, so they follow the context's
     * current configuration.
     */
    private val res: Resources
        get() = context.resources

    /**
     * This is true on a fresh install until someone stores false.
     */
    var isFirstLaunch: Boolean
        get() = sharedPreferences.getBoolean(SharedPref.FIRST_LAUNCH_KEY, true)
        set(flag) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SharedPref.FIRST_LAUNCH_KEY, flag)
            editor.apply()
        }

    /**
     * This reads as an empty string until a background name has been saved.
     */
    var userBackground: String?
        get() = sharedPreferences.getString(SharedPref.USER_BACKGROUND, "")
        set(name) {
            val editor = sharedPreferences.edit()
            editor.putString(SharedPref.USER_BACKGROUND, name)
            editor.apply()
        }

    var userImage: String?
        get() = sharedPreferences.getString(USER_IMAGE_KEY, "")
        set(image) {
            val editor = sharedPreferences.edit()
            editor.putString(SharedPref.USER_IMAGE_KEY, image)
            editor.apply()
        }

    /**
     * An unset name falls back to the str_user_name resource text at read time rather than being
     * stored.
     */
    var userName: String?
        get() = sharedPreferences.getString(
            SharedPref.USER_NAME_KEY,
            res.getString(R.string.str_user_name)
        )
        set(name) {
            val editor = sharedPreferences.edit()
            editor.putString(SharedPref.USER_NAME_KEY, name)
            editor.apply()
        }

    /**
     * This defaults to true, so it reads as never edited until false is written.
     */
    var isNameNeverEdit: Boolean
        get() = sharedPreferences.getBoolean(SharedPref.NAME_EDIT_KEY, true)
        set(flg) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SharedPref.NAME_EDIT_KEY, flg)
            editor.apply()
        }

    /**
     * Removing the key makes userName return the resource default again.
     */
    fun clearUserName() {
        val editor = sharedPreferences.edit()
        editor.remove(SharedPref.USER_NAME_KEY)
        editor.apply()
    }

    companion object {

        /**
         * These strings are the stored keys. Renaming one leaves values saved under the old key
         * unreadable.
         */
        val FIRST_LAUNCH_KEY = "app.notepad.catnotes.data.FIRST_LAUNCH_KEY"
        val USER_NAME_KEY = "app.notepad.catnotes.data.USER_NAME_KEY"
        val NAME_EDIT_KEY = "app.notepad.catnotes.data.NAME_EDIT_KEY"
        val USER_IMAGE_KEY = "app.notepad.catnotes.data.USER_IMAGE_KEY"
        val USER_BACKGROUND = "app.notepad.catnotes.data.USER_BACKGROUND"
    }
}
