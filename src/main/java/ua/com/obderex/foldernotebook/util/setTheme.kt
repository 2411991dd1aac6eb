/*
 * Maps the saved COLOR_THEME index to a style resource and applies it to a context; unlike a
 * companion-object helper, callers must create an instance of the class first, and the call must
 * come before views are inflated.
 */
package ua.com.obderex.foldernotebook.util

import android.content.Context

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.tools.Preferences

class setTheme() {
    fun setColorTheme(mContext: Context) {
        // A stored 19 applies BlackWhiteTheme and 0 applies PinkTheme; any value outside 0 to 19
        // hits no branch, so setTheme is not called and the current theme stays.
        when (Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")) {
            0 -> mContext.setTheme(R.style.PinkTheme)
            1 -> mContext.setTheme(R.style.IndigoTheme)
            2 -> mContext.setTheme(R.style.PurpleTheme)
            3 -> mContext.setTheme(R.style.DeepPurpleTheme)
            4 -> mContext.setTheme(R.style.RedTheme)
            5 -> mContext.setTheme(R.style.BlueTheme)
            6 -> mContext.setTheme(R.style.LightBlueTheme)
            7 -> mContext.setTheme(R.style.CyanTheme)
            8 -> mContext.setTheme(R.style.TealTheme)
            9 -> mContext.setTheme(R.style.GreenTheme)
            10 -> mContext.setTheme(R.style.LightGreenTheme)
            11 -> mContext.setTheme(R.style.LimeTheme)
            12 -> mContext.setTheme(R.style.YellowTheme)
            13 -> mContext.setTheme(R.style.AmberTheme)
            14 -> mContext.setTheme(R.style.OrangeTheme)
            15 -> mContext.setTheme(R.style.DeepOrangeTheme)
            16 -> mContext.setTheme(R.style.BrownTheme)
            17 -> mContext.setTheme(R.style.GreyTheme)
            18 -> mContext.setTheme(R.style.BlueGreyTheme)
            19 -> mContext.setTheme(R.style.BlackWhiteTheme)
        }
    }
}
