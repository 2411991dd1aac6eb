/*
 * Wraps the app's default SharedPreferences in typed getter and setter pairs, one pair per stored
 * setting. Each pair shares a key string declared as a property near the top of the class, and
 * every getter supplies the default that is returned when nothing has been saved under that key
 * yet. Setters write through apply(), so a read made right after a set already sees the new value,
 * while the disk write finishes in the background. Two of the defaults, the font faces, are
 * resolved from string resources through the held Resources object on every read. Instances hold
 * no state of their own beyond the preference handle, so several instances see the same values.
 */
package ua.com.obderex.foldernotebook.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.provider.Settings

import androidx.preference.PreferenceManager

import ua.com.obderex.foldernotebook.R

/**
 * Takes any Context and keeps it for the resource lookups used by the font defaults.
 */
class Prefs (context: Context) {

    private var mContext : Context = context

    /**
     * Used only to resolve the default font face strings, which are looked up on each getter call
     * rather than cached.
     */
    private var res: Resources = mContext.resources

    val PREFS_FILENAME = "com.teamtreehouse.colorsarefun.prefs"
    /**
     * These key strings are the names under which values are persisted, so changing one makes the
     * related getter return its default instead of the value saved under the old name.
     */
    val BACKGROUND_COLOR = "background_color"

    val DRIVING_SPEED= "driving_speed"
    val SHOW_MILES = "show_miles"
    val SD_CARD_VALUE = "sd_card_value"
    val TREE_URI_VALUE = "tree_uri_value"
    val MOTION_SENSITY_VALUE = "sensity_value"

    val SHOW_MAPS= "show_maps"

    val MOTION_SWITCH = "motion_switch"

    val NIGHT_DAY = "activate_daynight_pref"

    val GET_SYNC_URI = "sync_uri"

    val GET_SYNC_ACTIVE = "sync_active"

    val GDRIVE_FILEID = "gdrive_fileid"

    val  COUNT_INTERSTIT = "interstit_count"

    val UPDATE_DB_ALWAYS = "update_db_always"

    val HANDWRITING_FONT = "activate_font_pref"

    val CAMERA_PIC = "camerapic_pref"

    val  GET_PDF_PAPERSIZE = "pdf_papersize"

    val GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword"

    val GET_PDF_USER_PASSWORD = "pdf_userpassword"

    val GET_PDF_FONTSIZE = "pdf_fontzsize"

    val GET_DATE_FORMAT = "formatted_datestring"
    val GET_PDF_FILE ="get_pdffile"

    val THE_SHORTCUT_VALUE = "shortcut_value"

    val RECEIVEDTEXT = "textreceived"
    val RECEIVEDURI = "urireceived"

    val PRODUCT_ID_BOUGHT = "item_1_bought"

    val ONETIMESPURCHASE = "onetimepurchase"

    /**
     * Shared by both getSubscriptionPurchase/setSubscriptionPurchase and
     * getSubPurchased/setSubPurchased, so either pair reads and writes the same stored flag.
     */
    val SUBSPURCHASE = "subscriptionpurchase"

    val APPPASSWORD = "app_password"

    val ROTATEPIC = "rotate_campic"


    val DEFAULT_FONT_TITLE = "preference_font_face"

    val DEFAULT_FONT_CONTENT ="preference_font_face_content"

    val DEFAULT_FONT_INFO ="preference_font_face_info"

    val RINGTONEPREF ="ringtone_pref"

    val GDRIVEBACKUPACTIVE = "gdrive_backupactive"

    val GDRIVERESTOREBACKUP = "gdrive_restorebackup"


    val ALLOWWEBCOOKIES = "allow_cookies"

    val MAINCOUNT = "main_count"

    val AUTOMATIC_DARKMODE = "auto_darkmode"

    val FRAGLISTRECIPE_SORT = "fraglistrecipesort"

    val APPSTART = "appstart"

    val DEMOAPPCOUNT = "demoapp_counter"

    val SAVEADID = "save_adid"

    val CONSSTATUS = "cons_status"

    val PURPCONSENT = "IABTCF_PurposeConsentsvaluesaved"

    /**
     * The default preferences file is also the store that androidx Preference screens write to, so
     * any of these keys can be changed from such a screen as well as through the setters below.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


    /**
     * Returns 0 until setPurposeConsent has stored a value; an Int is expected here, so reading a
     * non-Int stored under this key throws ClassCastException.
     */
    fun getPurposeConsent() : Int{
        return prefs.getInt(PURPCONSENT, 0)
    }
    /**
     * Like every setter in this class, uses apply(), which updates the in-memory map at once and
     * writes to disk asynchronously without reporting failure; commit() would be needed to learn
     * whether the write succeeded.
     */
    fun setPurposeConsent(purpvalue: Int){
        prefs.edit().putInt(PURPCONSENT,purpvalue).apply()
    }

    fun getConsentStatus() : Int{
        return prefs.getInt(CONSSTATUS, 0)
    }
    fun setConsentStatus(consvalue: Int){
        prefs.edit().putInt(CONSSTATUS,consvalue).apply()
    }


    fun getAdIdValue() : String?{
        return prefs.getString(SAVEADID, "00000000-0000-0000-0000-000000000000")
    }
    /**
     * Passing null removes the key rather than storing null, so the next getAdIdValue call returns
     * the default again.
     */
    fun setAdIdValue(idvalue: String?){
        prefs.edit().putString(SAVEADID,idvalue).apply()
    }

    /**
     * With nothing stored, the first read returns 10, so any counting done by callers starts from
     * 10.
     */
    fun getDemoAppCount() : Int{
        return prefs.getInt(DEMOAPPCOUNT, 10)
    }
    fun setDemoAppCount(demovalue: Int){
        prefs.edit().putInt(DEMOAPPCOUNT,demovalue).apply()
    }

    /**
     * Starts at 1 rather than 0 when no count has been saved.
     */
    fun getAppstartCount() : Int{
        return prefs.getInt(APPSTART, 1)
    }
    fun setAppstartCount(appstartvalue: Int){
        prefs.edit().putInt(APPSTART,appstartvalue).apply()
    }

    /**
     * Reads the same key as getSubPurchased, so the two getters always agree.
     */
    fun getSubscriptionPurchase() : Boolean{
        return prefs.getBoolean(SUBSPURCHASE, false)
    }
    fun setSubscriptionPurchase(subsvalue: Boolean){
        prefs.edit().putBoolean(SUBSPURCHASE,subsvalue).apply()
    }

    fun getRecipelistsort() : Int{
        return prefs.getInt(FRAGLISTRECIPE_SORT, 0)
    }
    fun setRecipelistsort(sortvalue: Int){
        prefs.edit().putInt(FRAGLISTRECIPE_SORT,sortvalue).apply()
    }

    fun getAutomaticDarkMode() : Boolean{
        return prefs.getBoolean(AUTOMATIC_DARKMODE, true)
    }
    fun setAutomaticDarkMode(darkvalue: Boolean){
        prefs.edit().putBoolean(AUTOMATIC_DARKMODE,darkvalue).apply()
    }

    /**
     * Kept under its own key, separate from the counter behind getInterstitCount, so changing one
     * count leaves the other untouched.
     */
    fun getInterstitMainActivityCount() : Int{
        return prefs.getInt(MAINCOUNT, 1)
    }
    fun setInterstitMainActivityCount(mainvalue: Int){
        prefs.edit().putInt(MAINCOUNT,mainvalue).apply()
    }
    fun getAllowCookies() : Boolean{
        return prefs.getBoolean(ALLOWWEBCOOKIES, true)
    }
    fun setAllowCookies(cookievalue: Boolean){
        prefs.edit().putBoolean(ALLOWWEBCOOKIES,cookievalue).apply()
    }

    fun getGdriveRestoreActive() : Boolean{
        return prefs.getBoolean(GDRIVERESTOREBACKUP, false)
    }
    fun setGdriveRestoreActive(restorevalue: Boolean){
        prefs.edit().putBoolean(GDRIVERESTOREBACKUP,restorevalue).apply()
    }

    fun getGdriveBackupActive() : Boolean{
        return prefs.getBoolean(GDRIVEBACKUPACTIVE, false)
    }
    fun setGdriveBackupActive(backupvalue: Boolean){
        prefs.edit().putBoolean(GDRIVEBACKUPACTIVE,backupvalue).apply()
    }
    /**
     * The default is the system default notification sound URI turned into a string, so callers
     * get a usable URI string even before a ringtone has been chosen.
     */
    fun getSavedRingtone() : String?{
        return prefs.getString(RINGTONEPREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
    }
    fun setSavedRingtone(ringtonevalue: String?){
        prefs.edit().putString(RINGTONEPREF,ringtonevalue).apply()
    }
    /**
     * The info font falls back to the same resource string as the content font, so the two match
     * until one is set separately.
     */
    fun getInfoFontValue() : String?{
        return prefs.getString(DEFAULT_FONT_INFO, res.getString(R.string.font_face_default_valuecontent))
    }
    fun setInfoFontValue(fontvalue: String?){
        prefs.edit().putString(DEFAULT_FONT_INFO,fontvalue).apply()
    }
    fun getContentFontValue() : String?{
        return prefs.getString(DEFAULT_FONT_CONTENT, res.getString(R.string.font_face_default_valuecontent))
    }
    fun setContentFontValue(fontvalue: String?){
        prefs.edit().putString(DEFAULT_FONT_CONTENT,fontvalue).apply()
    }
    /**
     * The title font has its own default resource, unlike the info and content fonts, which share
     * one.
     */
    fun getTitleFontValue() : String?{
        return prefs.getString(DEFAULT_FONT_TITLE, res.getString(R.string.font_face_default_valuetitle))
    }
    fun setTitleFontValue(fontvalue: String?){
        prefs.edit().putString(DEFAULT_FONT_TITLE,fontvalue).apply()
    }

    fun isRotateCampic() : Boolean{
        return prefs.getBoolean(ROTATEPIC, false)
    }
    fun setRotateCampic(rotatevalue: Boolean){
        prefs.edit().putBoolean(ROTATEPIC,rotatevalue).apply()
    }

    fun getPasswordApp() : String?{
        return prefs.getString(APPPASSWORD, "")
    }
    fun setPasswordApp(passwordvalue: String?){
        prefs.edit().putString(APPPASSWORD,passwordvalue).apply()
    }

    /**
     * Alias for getSubscriptionPurchase; both read the flag stored under SUBSPURCHASE.
     */
    fun getSubPurchased() : Boolean{
        return prefs.getBoolean(SUBSPURCHASE, false)
    }
    fun setSubPurchased(subpurchasevalue: Boolean){
        prefs.edit().putBoolean(SUBSPURCHASE,subpurchasevalue).apply()
    }

    fun getOneTimePurchase() : Boolean{
        return prefs.getBoolean(ONETIMESPURCHASE, false)
    }
    fun setOneTimePurchase(onetimevalue: Boolean){
        prefs.edit().putBoolean(ONETIMESPURCHASE,onetimevalue).apply()
    }

    /**
     * Stored under its own key, independent of the subscription and one-time purchase flags, so
     * setting one leaves the others unchanged.
     */
    fun isPurchased() : Boolean{
        return prefs.getBoolean(PRODUCT_ID_BOUGHT, false)
    }
    fun setPurchased(ispurchasedvalue: Boolean){
        prefs.edit().putBoolean(PRODUCT_ID_BOUGHT,ispurchasedvalue).apply()
    }

    fun getReceivedText() : String?{
        return prefs.getString(RECEIVEDTEXT, "")
    }
    fun setReceivedText(textvalue: String?){
        prefs.edit().putString(RECEIVEDTEXT,textvalue).apply()
    }

    fun getReceiveUri() : String?{
        return prefs.getString(RECEIVEDURI, "")
    }
    fun setReceiveUri(urivalue: String?){
        prefs.edit().putString(RECEIVEDURI,urivalue).apply()
    }


    fun getPdffileLink() : String?{
        return prefs.getString(GET_PDF_FILE, "")
    }
    fun setPdffileLink(pdffilevalue: String?){
        prefs.edit().putString(GET_PDF_FILE,pdffilevalue).apply()
    }

    fun getShortcutValue() : String?{
        return prefs.getString(THE_SHORTCUT_VALUE, "")
    }
    fun setShortcutValue(shortcutvalue: String?){
        prefs.edit().putString(THE_SHORTCUT_VALUE,shortcutvalue).apply()
    }

    /**
     * The default pattern gives a two-digit day, a two-digit month and a four-digit year separated
     * by dots, then hours and minutes on the 24-hour clock.
     */
    fun getDateFormat() : String?{
        return prefs.getString(GET_DATE_FORMAT, "dd.MM.yyyy HH:mm")
    }
    fun setDateFormat(dateformatvalue: String?){
        prefs.edit().putString(GET_DATE_FORMAT,dateformatvalue).apply()
    }
    fun getPdfOwnerPassword() : String?{
        return prefs.getString(GET_PDF_OWNER_PASSWORD, "")
    }
    fun setPdfOwnerPassword(pdfowner: String?){
        prefs.edit().putString(GET_PDF_OWNER_PASSWORD,pdfowner).apply()
    }
    /**
     * The paper size is kept as a text name with "A4" as the fallback, so whatever reads it must
     * accept that name.
     */
    fun getPdfPapersize() : String?{
        return prefs.getString(GET_PDF_PAPERSIZE, "A4")
    }
    fun setPdfPapersize(papersize: String?){
        prefs.edit().putString(GET_PDF_PAPERSIZE,papersize).apply()
    }
    fun getPdfUserPassword() : String?{
        return prefs.getString(GET_PDF_USER_PASSWORD, "")
    }
    fun setPdfUserPassword(pdfuserpw: String?){
        prefs.edit().putString(GET_PDF_USER_PASSWORD,pdfuserpw).apply()
    }
    /**
     * The font size is stored as text, "12" by default, so callers have to convert it to a number
     * before using it.
     */
    fun getPdfFontsize() : String?{
        return prefs.getString(GET_PDF_FONTSIZE, "12")
    }
    fun setPdfFontsize(pdffontsize: String?){
        prefs.edit().putString(GET_PDF_FONTSIZE,pdffontsize).apply()
    }
    /**
     * The colour is a packed ARGB Int; with nothing saved, Color.BLACK is returned.
     */
    fun getBgColor() : Int {
        return prefs.getInt(BACKGROUND_COLOR, Color.BLACK)
    }
    fun setBgColor(value: Int) {
        prefs.edit().putInt(BACKGROUND_COLOR, value).apply()
    }

    fun getInterstitCount() : Int{
        return prefs.getInt(COUNT_INTERSTIT, 1)
    }
    fun setInterstitCount(intervalue: Int){
        prefs.edit().putInt(COUNT_INTERSTIT,intervalue).apply()
    }
    /**
     * Returns 2 when no sensitivity has been stored.
     */
    fun getMotionSensityValue() : Int{
        return prefs.getInt(MOTION_SENSITY_VALUE, 2)
    }
    fun setMotionSensityValue(sensityvalue: Int){
        prefs.edit().putInt(MOTION_SENSITY_VALUE,sensityvalue).apply()
    }
    fun getMotionswitch() : Boolean{
        return prefs.getBoolean(MOTION_SWITCH, false)
    }
    fun setMotionswitch(switchvalue: Boolean){
        prefs.edit().putBoolean(MOTION_SWITCH,switchvalue).apply()
    }
    fun getDrivingSpeed() : Boolean{
        return prefs.getBoolean(DRIVING_SPEED, false)
    }
    fun setDrivingSpeed(speedvalue: Boolean){
        prefs.edit().putBoolean(DRIVING_SPEED,speedvalue).apply()
    }
    fun getShowMiles() : Boolean{
        return prefs.getBoolean(SHOW_MILES, false)
    }
    fun setShowMiles(milesvalue: Boolean){
        prefs.edit().putBoolean(SHOW_MILES,milesvalue).apply()
    }
    fun getShowMaps() : Boolean{
        return prefs.getBoolean(SHOW_MAPS, false)
    }
    fun setShowMaps(mapsvalue: Boolean){
        prefs.edit().putBoolean(SHOW_MAPS,mapsvalue).apply()
    }

    /**
     * No setter for this key exists in the class, so it reads false until something else writes a
     * Boolean under NIGHT_DAY.
     */
    fun getNightDayMode() : Boolean{
        return prefs.getBoolean(NIGHT_DAY, false)
    }


    fun getSyncActive() : Boolean{
        return prefs.getBoolean(GET_SYNC_ACTIVE, false)
    }
    fun setSyncActive(syncactivvalue: Boolean){
        prefs.edit().putBoolean(GET_SYNC_ACTIVE,syncactivvalue).apply()
    }
    fun getUpdateDBAlways() : Boolean{
        return prefs.getBoolean(UPDATE_DB_ALWAYS, false)
    }
    fun setUpdateDBAlways(updatedbvalue: Boolean){
        prefs.edit().putBoolean(UPDATE_DB_ALWAYS,updatedbvalue).apply()
    }
    fun getSdCardActive() : Boolean{
        return prefs.getBoolean(SD_CARD_VALUE, false)
    }
    fun setSdCardActive(sdcardvalue: Boolean){
        prefs.edit().putBoolean(SD_CARD_VALUE,sdcardvalue).apply()
    }
    fun getHandWrintingFont() : Boolean{
        return prefs.getBoolean(HANDWRITING_FONT, false)
    }
    fun setHandWrintingFont(handvalue: Boolean){
        prefs.edit().putBoolean(HANDWRITING_FONT,handvalue).apply()
    }

    /**
     * The tree URI is kept as plain text with an empty default, so callers must turn it back into
     * a Uri before use.
     */
    fun getGettheTreeUri() : String?{
        return prefs.getString(TREE_URI_VALUE, "")
    }
    fun setGettheTreeUri(treeurivalue: String?){
        prefs.edit().putString(TREE_URI_VALUE,treeurivalue).apply()
    }

    fun getCameraPic() : String?{
        return prefs.getString(CAMERA_PIC, "")
    }
    fun setCameraPic(cameravalue: String?){
        prefs.edit().putString(CAMERA_PIC,cameravalue).apply()
    }

    fun getSyncUri() : String?{
        return prefs.getString(GET_SYNC_URI, "")
    }
    fun setSyncUri(syncurivalue: String?){
        prefs.edit().putString(GET_SYNC_URI,syncurivalue).apply()
    }

    /**
     * Returns the saved file ID as text, or the empty default when none has been stored; passing
     * null to the setter removes the key.
     */
    fun getGdriveFileID() : String?{
        return prefs.getString(GDRIVE_FILEID, "")
    }
    fun setGdriveFileID(gdrivevaule: String?){
        prefs.edit().putString(GDRIVE_FILEID,gdrivevaule).apply()
    }
    }
