package ua.com.obderex.foldernotebook.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a note's last-edit time (epoch milliseconds) for the list rows: the full date in the
 * pattern chosen in the settings, and the weekday, day of month and month-year parts of the
 * calendar box.
 */
public class FileDateUtil {

    /**
     * The full date, in the pattern stored by the date format setting (Prefs.getDateFormat(),
     * default "dd.MM.yyyy HH:mm").
     */
    public static String getModifiedDate(long time, Context context) {
        return format(new Prefs(context).getDateFormat(), time);
    }

    /**
     * The short weekday name, e.g. "Mon".
     */
    public static String getDateWeekDay(long time, Context context) {
        return format("EEE", time);
    }

    /**
     * The two-digit day of the month, e.g. "07".
     */
    public static String getDayofMonth(long time, Context context) {
        return format("dd", time);
    }

    /**
     * The short month name and the year, e.g. "Mar 2021".
     */
    public static String getMonthYear(long time, Context context) {
        return format("MMM yyyy", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
