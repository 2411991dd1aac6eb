/*
 * Robolectric tests of the settings screen. Each test opens SettingsActivity, taps preferences by
 * key through the fragment's RecyclerView, answers the dialog or picker that appears, then checks
 * the stored value through Prefs or by starting another screen. Stored values outlive the screen,
 * so a later open() shows what an earlier one saved. The night-mode change is process-wide, which
 * is why earlier activities are forgotten before each test and the mode is reset after it.
 */
package ua.com.obderex.foldernotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ua.com.obderex.foldernotebook.impressum.PolicyActivity;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The screen built by the latest open(); click() finds its preferences in this one.
     */
    private SettingsActivity screen;

    /**
     * AppCompatDelegate keeps every live activity in a static set, and the earlier test classes in this
     * JVM leave theirs there: a night-mode change would recreate those too.
     */
    @Before
    public void forgetEarlierActivities() throws Exception {
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void dayMode() {
        // setDefaultNightMode is static, so without this the following tests would start in night
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private SettingsActivity open() {
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return screen;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView in a test has no size, so no rows are bound until it is measured and laid
     * out; 1080 by 5000 pixels is made tall enough for the rows these tests tap. A row outside
     * that area has no view holder, and the click would then throw a NullPointerException.
     */
    private void click(String key) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager()
                .findFragmentByTag(SettingsActivityFragment.TAG);
        RecyclerView list = settings.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Saves through the password dialog; an empty string is used below to clear the password.
     */
    private void setPassword(String password) {
        click("app_password");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwInput)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The intent the lock screen starts on its own, or null when it waits for a password.
     */
    private Intent lockScreenOpens() {
        return shadowOf(Robolectric.buildActivity(LockActivity.class).setup().get()).getNextStartedActivity();
    }

    @Test
    public void setPasswordMakesLockScreenAskThenClearIt() {
        open();
        setPassword("4711");
        // With a password saved, the lock screen waits.
        assertNull(lockScreenOpens());

        open();
        click("app_password");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the stored password, and Cancel leaves it in place.
        assertEquals("4711", ((EditText) dialog.findViewById(R.id.pwInput)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(lockScreenOpens());

        setPassword("");
        // Saving an empty password removes the lock, so the lock screen goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), lockScreenOpens().getComponent().getClassName());
    }

    @Test
    public void chosenThemeAndWhiteBackgroundApplyOnNextStart() {
        open();
        click("color_theme_picker");
        Spinner themes = screen.findViewById(R.id.spinner_themes);
        // Twenty theme entries, positions 0 to 19.
        assertEquals(20, themes.getAdapter().getCount());
        themes.setSelection(5);
        ((CheckBox) screen.findViewById(R.id.check_white_background)).setChecked(true);
        // Choosing a theme and ticking the box store at once with no OK button; idle lets the
        // spinner's posted selection callback run.
        idle();

        PolicyActivity next = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        next.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // Position 5 gives bluePrimary as colorPrimary; the next screen picks up the stored theme
        // and background as it starts.
        assertEquals(ContextCompat.getColor(next, R.color.bluePrimary), primary.data);
        // The white background is an opaque 0xFFFFFFFF color on the screen's root view.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) next.findViewById(R.id.activityImpressum).getBackground()).getColor());

        // Back on the settings screen, the picker shows what is stored.
        open();
        click("color_theme_picker");
        assertEquals(5, ((Spinner) screen.findViewById(R.id.spinner_themes)).getSelectedItemPosition());
        assertTrue(((CheckBox) screen.findViewById(R.id.check_white_background)).isChecked());
    }

    @Test
    public void paperSizeDateFormatRingtoneAndNightMode() {
        Prefs prefs = new Prefs(open());

        click("pdf_papersize");
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the paper size list stores A5.
        sizes.getListView().performItemClick(null, 2, 2);
        assertEquals("A5", prefs.getPdfPapersize());

        click("formatted_datestring");
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 stores yyyy-MM-dd HH:mm, the pattern FileDateUtil.getModifiedDate then formats
        // with.
        formats.getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals("yyyy-MM-dd HH:mm", prefs.getDateFormat());

        click("ringtone_pref");
        // The ringtone preference starts the system picker for a result; the Uri returned with
        // RESULT_OK is stored as its string.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), prefs.getSavedRingtone());

        click("activate_daynight_pref");
        // The day/night switch stores true and sets the app-wide default to MODE_NIGHT_YES at
        // once; dayMode resets it after the test.
        assertTrue(prefs.getNightDayMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
