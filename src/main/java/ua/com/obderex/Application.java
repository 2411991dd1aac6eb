/*
 * Prepares app-wide state when the process starts and exposes the app's settings through static
 * accessors. onCreate stores the application context, creates a Prefs helper and starts the Mobile
 * Ads SDK. It then creates an AppOpenManager unless Prefs reports a purchase, records the
 * singleton, loads preference defaults from R.xml.settings, opens the default SharedPreferences
 * into sp and picks the AppCompat night mode. Every static getter and setter goes through sp, so
 * onCreate must run first. Getters return a fixed fallback when a key is absent; setters use
 * apply, which updates memory at once and writes to disk in the background.
 */
package ua.com.obderex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.admobstuff.AppOpenManager;
import ua.com.obderex.foldernotebook.util.Prefs;

public class Application extends MultiDexApplication {
    public static final String ENABLE_AUTOSAVE = "enable_autosave";
    public static final String SMS_ACTIVE = "smssave_pref";
    public static final String SMS_KEYWORD = "smssave_keyword";
    public static final String SMS_NOTIFY = "smsnotification_pref";
    public static final String VIBRATE_PREF = "vibrate_pref";
    public static final String FONT_ACTIVE = "activate_font_pref";
    /**
     * This holds a value, not a key name, and no code in this class reads it.
     */
    public static final String DEFAULT_DATE_FORMAT = "3";
    public static final String TIME_FORMAT = "time_format";
    public static final String ALARM_24HOUR = "alarm_24hour";
    public static final String ACTIVATE_SHOW_IMAGES = "activate_show_image";
    public static final String SHOW_TIME_AFTER_DATE = "activate_show_time";
    public static final String GET_TITLECOLOR = "cpns";
    public static final String GET_CONTENTCOLOR = "cpncontent";
    public static final String GET_DATECOLOR = "cpndate";
    public static final String GET_CAATEGORYTITLECOLOR = "cpncategorytitlecolor";
    public static final String GET_AUTOLINKCOLOR = "cpnautolinkcolor";
    public static final String COLORS_ACTIVATED = "activate_colors";
    public static final String CUSTOM_BACKGROUND_IMAGES = "customimagebackground";
    public static final String CAMERA_PIC = "cam_pic";
    public static final String APP_PASSWORD = "app_password";
    public static final String PASSWORD_PICTURE = "password_picturekey";
    public static final String IS_DAY_NIGHT_ACTIVE = "activate_daynight";
    public static final String UPDATE_DATE_NOTEEDIT = "updatedate_pref";
    public static final String IS_DAY_NIGHT_AUTOMATIC_ACTIVE = "activate_automaticdaynight";
    public static final String AUTOLINK_ACTIVE = "activate_auto_link";
    public static final String RINGTONE_PREF = "ringtone_pref";
    public static final String DEFAULT_FILTERKEYWORD = "default_filterkeyword";
    public static final String DRAFT_MSG = "draft_msg";
    public static final String SMS_CONFIRM_TEXT = "confirm_sms_text";
    public static final String SMS_CONFIRM_KEYWORD = "confirm_sms_keyword";
    public static final String SMSTOMAIL_KEYWORD = "smstomail_keyword";
    public static final String STARTAPP_KEYWORD = "startapp_keyword";
    public static final String STARTAPP_RINGTONE = "startapp_ringtone";
    public static final String DEFAULT_SORT_CATEGORY = "default_sort_category";
    public static final String DEFAULT_SORT_CATEGORIES = "sorting_key_categories";
    /**
     * This holds a value, not a key name, and no code in this class reads it.
     */
    public static final String DEFAULT_VIEW = "0";
    public static final String INIT_VIEW = "init_view";
    public static final String DEFAULT_SORT = "default_sort";
    public static final String FONT_SIZE = "font_size";
    /**
     * Fallback string for FONT_SIZE, which getFontSize parses as a float.
     */
    public static final String DEFAULT_FONT_SIZE = "18";
    public static final String FULL_SMS = "full_sms";
    public static final String STARTAPP = "startapp";
    public static final String CONFIRM_SMS = "confirm_sms";
    public static final String CONFIRM_PREF = "confirm_pref";
    public static final String CONFIRM_SMSTOMAIL = "confirm_smstomail";
    /**
     * Key read by getPurchaseStatus; onCreate calls Prefs.isPurchased instead of this key when
     * deciding on app open ads.
     */
    public static final String PURCHASE_STATUS = "item_1_bought";
    public static final String USE_DEFAULT = "use_default";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORIES_ONSTARTUP = "activate_categories_start";
    public static final String FIRST_LETTER_CAPITAL = "activate_first_letter_capital";
    public static final String TAG = "Application";
    /**
     * Set in onCreate and null until then.
     */
    private static Application instance;
    /**
     * Public and static, so any class can read or replace the store that every accessor here uses.
     */
    public static SharedPreferences sp;
    /**
     * Holds the application context, so keeping it static does not retain an activity.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because getResourcesStatic depends on it.
        context = getApplicationContext();
        // Created before the ad setup below because the purchase check and the night mode checks
        // use it.
        prefs = new Prefs(this);

        // Init AdMob SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // App Open ads only for users who have not purchased
        if (!prefs.isPurchased()) appOpenManager = new AppOpenManager(this);

        // Assigned only after the ad setup, so getInstance returns null if it is called from the
        // code above.
        instance = this;
        // With readAgain false, the defaults from the XML are applied only the first time this
        // runs, and existing values are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        // Forced night mode wins, and automatic mode is checked only when it is off; if both are
        // off, the delegate's mode is left as it is.
        if (prefs.getNightDayMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else {
            if (prefs.getAutomaticDarkMode()) {
                // On API 28 and lower, night mode follows battery saver; on newer versions it
                // follows the system dark theme setting.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreate sets context.
     */
    public static Resources getResourcesStatic() {
        return context.getResources();
    }

    public static boolean getEnableAutosafe() {
        // Autosave counts as on when the key has never been stored.
        return sp.getBoolean(ENABLE_AUTOSAVE, true);
    }

    public static boolean getSmsActive() {
        return sp.getBoolean(SMS_ACTIVE, false);
    }

    public static String getSmsKeyword() {
        return sp.getString(SMS_KEYWORD, "");
    }

    public static boolean getSmsNotify() {
        return sp.getBoolean(SMS_NOTIFY, false);
    }

    public static String getCustomBackgroundImages() {
        return sp.getString(CUSTOM_BACKGROUND_IMAGES, "");
    }

    public static void setCustomBackgroundImages(String value) {
        sp.edit().putString(CUSTOM_BACKGROUND_IMAGES, value).apply();
    }

    /**
     * Returns a boxed Boolean that is never null, since getBoolean yields a primitive.
     */
    public static Boolean getActivateShowImages() {
        return sp.getBoolean(ACTIVATE_SHOW_IMAGES, false);
    }

    /**
     * A null value throws NullPointerException when unboxed for putBoolean.
     */
    public static void setActivateShowImages(Boolean value) {
        sp.edit().putBoolean(ACTIVATE_SHOW_IMAGES, value).apply();
    }

    public static boolean getCategoriesOnStart() {
        return sp.getBoolean(CATEGORIES_ONSTARTUP, false);
    }

    public static boolean getFirstLetterCapital() {
        return sp.getBoolean(FIRST_LETTER_CAPITAL, false);
    }

    public static boolean getIsDayNightActive() {
        return sp.getBoolean(IS_DAY_NIGHT_ACTIVE, false);
    }

    public static void setIsDayNightActive(boolean value) {
        sp.edit().putBoolean(IS_DAY_NIGHT_ACTIVE, value).apply();
    }

    public static boolean getIsUpdateDateByNoteEdit() {
        return sp.getBoolean(UPDATE_DATE_NOTEEDIT, false);
    }

    public static void setIsUpdateDateByNoteEdit(boolean value) {
        sp.edit().putBoolean(UPDATE_DATE_NOTEEDIT, value).apply();
    }


    public static boolean getIsDayNightAutomaticActive() {
        return sp.getBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, false);
    }

    public static void setIsDayNightAutomaticActive(boolean value) {
        sp.edit().putBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, value).apply();
    }

    public static long getCategoryID() {
        // 0 is the fallback when no category has been saved.
        return sp.getLong(CATEGORY_ID, 0);
    }

    public static void setCategoryID(long id) {
        sp.edit().putLong(CATEGORY_ID, id).apply();
    }

    public static String getCategoryName() {
        return sp.getString(CATEGORY_NAME, "");
    }

    public static void setCategoryName(String name) {
        sp.edit().putString(CATEGORY_NAME, name).apply();
    }

    public static String getCameraPic() {
        return sp.getString(CAMERA_PIC, "");
    }

    public static void setCameraPic(String pic) {
        sp.edit().putString(CAMERA_PIC, pic).apply();
    }

    /**
     * The colour getters fall back to 0, which as an ARGB int is fully transparent black.
     */
    public static int getAutoLinkColor() {
        return sp.getInt(GET_AUTOLINKCOLOR, 0);
    }

    public static int getCategoryTitleColor() {
        return sp.getInt(GET_CAATEGORYTITLECOLOR, 0);
    }

    public static int getTitleColor() {
        return sp.getInt(GET_TITLECOLOR, 0);
    }

    public static int getContentColor() {
        return sp.getInt(GET_CONTENTCOLOR, 0);
    }

    public static int getDateColor() {
        return sp.getInt(GET_DATECOLOR, 0);
    }

    public static boolean getActivatedColors() {
        return sp.getBoolean(COLORS_ACTIVATED, false);
    }

    public static boolean getShowTimeAfterDate() {
        return sp.getBoolean(SHOW_TIME_AFTER_DATE, false);
    }

    /**
     * Alarms default to 24-hour, while is24Hours defaults to false under a different key.
     */
    public static boolean getAlarm24() {
        return sp.getBoolean(ALARM_24HOUR, true);
    }

    public static boolean getFontActive() {
        return sp.getBoolean(FONT_ACTIVE, false);
    }

    //returns the password
    public static String getUserPassword() {
        return sp.getString(APP_PASSWORD, "");
    }

    //stores the password in Shared Preferences
    public static void setUserPassword(String value) {
        sp.edit().putString(APP_PASSWORD, value).apply();
    }

    public static boolean getAutoLinkActive() {
        return sp.getBoolean(AUTOLINK_ACTIVE, true);
    }

    public static String getRingtone() {
        // Falls back to the system default notification sound URI as a string.
        return sp.getString(RINGTONE_PREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    public static void setRingtone(String value) {
        sp.edit().putString(RINGTONE_PREF, value).apply();
    }

    public static boolean isVibrate() {
        return sp.getBoolean(VIBRATE_PREF, true);
    }

    public static String getPasswordPicture() {
        return sp.getString(PASSWORD_PICTURE, "");
    }

    public static void setPasswordPicture(String value) {
        sp.edit().putString(PASSWORD_PICTURE, value).apply();
    }

    public static String getDefaultFilterkeyword() {
        return sp.getString(DEFAULT_FILTERKEYWORD, "");
    }

    public static String getSmsConfirmKeyword() {
        return sp.getString(SMS_CONFIRM_KEYWORD, "");
    }

    public static String getSmsConfirmText() {
        return sp.getString(SMS_CONFIRM_TEXT, "");
    }

    public static String getSmstomailKeyword() {
        return sp.getString(SMSTOMAIL_KEYWORD, "");
    }

    public static String getStartappRingtone() {
        return sp.getString(STARTAPP_RINGTONE, "");
    }

    public static String getStartappKeyword() {
        return sp.getString(STARTAPP_KEYWORD, "");
    }

    /**
     * Unlike most flags here, full text defaults to true when the key is absent.
     */
    public static boolean showFullText() {
        return sp.getBoolean(FULL_SMS, true);
    }

    public static boolean getStartpp() {
        return sp.getBoolean(STARTAPP, false);
    }

    public static boolean showConfirmSMS() {
        return sp.getBoolean(CONFIRM_SMS, false);
    }

    public static boolean SmStoMail() {
        return sp.getBoolean(CONFIRM_SMSTOMAIL, false);
    }

    /**
     * The sort getters return their fixed fallback, 1 here and 2 for the category sorts, only when
     * the key is absent; stored numbers pass through unchanged.
     */
    public static int getDefaultSort() {
        return sp.getInt(DEFAULT_SORT, 1);
    }

    public static void setDefaultSort(int sort) {
        sp.edit().putInt(DEFAULT_SORT, sort).apply();
    }

    public static int getDefaultSortCategories() {
        return sp.getInt(DEFAULT_SORT_CATEGORIES, 2);
    }

    public static void setDefaultSortCategories(int sort) {
        sp.edit().putInt(DEFAULT_SORT_CATEGORIES, sort).apply();
    }

    public static int getDefaultSortTopCategory() {
        return sp.getInt(DEFAULT_SORT_CATEGORY, 2);
    }

    public static void setDefaultSortTopCategory(int sort) {
        sp.edit().putInt(DEFAULT_SORT_CATEGORY, sort).apply();
    }

    public static boolean is24Hours() {
        return sp.getBoolean(TIME_FORMAT, false);
    }

    /**
     * Stored as a string, for example "18" by default or "20.0" after setFontSize(20f); a stored
     * value that is not a number makes parseFloat throw NumberFormatException.
     */
    public static float getFontSize() {
        return Float.parseFloat(sp.getString(FONT_SIZE, DEFAULT_FONT_SIZE));
    }

    public static void setFontSize(float size) {
        // Zero and negative sizes are ignored, and the previous value stays.
        if (size > 0)
            sp.edit().putString(FONT_SIZE, String.valueOf(size)).apply();
    }

    public static boolean getPurchaseStatus() {
        return sp.getBoolean(PURCHASE_STATUS, false);
    }

    /**
     * A null status throws NullPointerException when unboxed.
     */
    public static void setPurchaseStatus(Boolean status) {
        sp.edit().putBoolean(PURCHASE_STATUS, status).apply();
    }

    /**
     * Synchronized only around the read; the field itself is written in onCreate on the main
     * thread.
     */
    public static synchronized Application getInstance() {
        return instance;
    }

    /**
     * Per-instance helper created in onCreate and used only there, for the purchase, night and
     * automatic dark mode checks.
     */
    private Prefs prefs;
    private String fcm_id;
    /**
     * Static, so the AppOpenManager stays referenced for the life of the process; it stays null
     * for users whom Prefs reports as having purchased.
     */
    private static AppOpenManager appOpenManager;
}
