package ua.com.obderex.foldernotebook.tools;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Reads and writes single settings in the app's default shared preferences: "COLOR_THEME" as an
 * int position 0 to 19 (default 0) and "IS_BACKGROUND_WHITE" as a boolean (default false).
 */
public class Preferences {

    /**
     * Reads an int setting, such as the COLOR_THEME position. An unset key gives 0.
     */
    public static int getSettingsFromPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Reads a boolean setting, such as IS_BACKGROUND_WHITE. The int argument only selects this
     * boolean form; an unset key gives false.
     */
    public static boolean getSettingsFromPreferences(Context context, String key, int type) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setSettingsToPreferences(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setSettingsToPreferences(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
