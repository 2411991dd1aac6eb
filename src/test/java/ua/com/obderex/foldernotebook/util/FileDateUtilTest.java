/*
 * Checks under Robolectric how FileDateUtil renders one fixed instant: the list date in its
 * default pattern and in the pattern saved under formatted_datestring, plus the weekday, day and
 * month-year parts. Each test first pins the default locale to US and the zone to UTC, then
 * restores the old ones, so the expected text does not depend on the machine running it.
 */
package ua.com.obderex.foldernotebook.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FileDateUtilTest {

    /** Sunday, 7 March 2021, 18:05 UTC. */
    private static final long TIME = 1615140300000L;

    private Locale locale;
    private TimeZone zone;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void fixLocaleAndZone() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void listDateFollowsTheDateFormatSetting() {
        // With no pattern saved, the default prints day.month.year and a 24-hour time.
        assertEquals("07.03.2021 18:05", FileDateUtil.getModifiedDate(TIME, context));

        // The settings screen's ListPreference writes one of date_format_values under this key.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("formatted_datestring", "MM/dd/yyyy h:mm a").commit();
        // The saved pattern takes effect on the next call, so the same instant now prints month
        // first with a 12-hour clock.
        assertEquals("03/07/2021 6:05 PM", FileDateUtil.getModifiedDate(TIME, context));
    }

    @Test
    public void calendarBoxParts() {
        assertEquals("Sun", FileDateUtil.getDateWeekDay(TIME, context));
        assertEquals("07", FileDateUtil.getDayofMonth(TIME, context));
        assertEquals("Mar 2021", FileDateUtil.getMonthYear(TIME, context));
    }
}
