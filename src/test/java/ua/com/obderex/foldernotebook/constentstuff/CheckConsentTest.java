/*
 * Builds MainActivity under Robolectric and checks the result of its consent flow once the main
 * looper has drained. It checks the consent status stored in Prefs, the visible ad banner
 * container, and CheckConsent reporting that ads are serving. A second test calls the ad id lookup
 * on the test application.
 */
package ua.com.obderex.foldernotebook.constentstuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.admobstuff.GetInfo;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CheckConsentTest {

    @Test
    public void mainScreenRunsConsentCheckAndKeepsBannerUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper lets callbacks posted during setup run before the stored status
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, new Prefs(main).getConsentStatus());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view_container).getVisibility());
        assertTrue(new CheckConsent(main, main).AdsAreServing());
    }

    @Test
    public void adIdLookupAnswersTheIdFound() {
        assertEquals("00000000-0000-0000-0000-000000000000", GetInfo.INSTANCE.getAdId(RuntimeEnvironment.getApplication()));
    }
}
