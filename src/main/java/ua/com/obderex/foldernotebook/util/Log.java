package ua.com.obderex.foldernotebook.util;

/**
 * The app's log call; hands the message on to android.util.Log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
