/*
 * Robolectric tests of the lock screens. With no stored password the screen opens MainActivity at
 * once and finishes; with one, it waits until the typed text matches, and a confirmed device PIN
 * also unlocks it. Each test writes APP_PASSWORD into the default shared preferences before
 * building the activity, so the screen sees it when it starts.
 */
package ua.com.obderex.foldernotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.obderex.Application;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void noPasswordOpensMainScreen() {
        // setup() runs create, start and resume, so by the time it returns the screen has already
        // started MainActivity.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void passwordUnlocksOnlyWhenRight() {
        // commit() writes the value at once, before the activity below is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(Application.APP_PASSWORD, "4711").commit();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // With a password stored, nothing is started on its own.
        assertNull(shadowOf(lock).getNextStartedActivity());

        lock.findViewById(R.id.passwordnew).requestFocus();
        ((android.widget.EditText) lock.findViewById(R.id.passwordnew)).setText("4712");
        // The wrong value 4712 starts nothing and leaves the screen open.
        lock.findViewById(R.id.loginbutton).performClick();
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        ((android.widget.EditText) lock.findViewById(R.id.passwordnew)).setText("4711");
        // No button is pressed after the right text: the screen unlocks as soon as the field holds
        // the stored password.
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    /** A password of digits with a decimal point can be typed on the number keyboard it gets. */
    @Test
    public void decimalPasswordCanBeTyped() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(Application.APP_PASSWORD, "12.5").commit();
        // Both lock screens are checked, since each must accept the same kind of password.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(LockActivity.class, LockActivityShortcuts.class)) {
            android.app.Activity lock = Robolectric.buildActivity(screen).setup().get();
            android.view.View field = lock.findViewById(R.id.passwordnew);
            field.requestFocus();
            // Keys go through the virtual keyboard's key map and dispatchKeyEvent, so the field's
            // input type has to let the "." through for the text to reach 12.5; setText would skip
            // that filter.
            for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5".toCharArray())) {
                field.dispatchKeyEvent(key);
            }
            // The last key already unlocks, as matching is done on the typed text.
            assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void devicePinUnlocksAndBiometricPromptShowsWhenEnrolled() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Application.APP_PASSWORD, "4711").commit();
        // A secure keyguard and enrolled biometrics are both faked, so the screen offers the
        // biometric prompt and the PIN button.
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Fragment transactions commit on the main looper, so queued work must run before the
        // prompt fragment can be found.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(lock.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.biometric.BiometricFragment));

        lock.findViewById(R.id.pinlogin).performClick();
        // The PIN button starts the device credential screen for a result; returning RESULT_OK is
        // handled like a confirmed PIN and opens MainActivity.
        Intent confirm = shadowOf(lock).getNextStartedActivityForResult().intent;
        shadowOf(lock).receiveResult(confirm, android.app.Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
