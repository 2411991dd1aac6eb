/*
 * Runs SubscriptionActivityMulti with billing answers set through BillingTestHook. It shows three
 * subscription prices and colours its toolbar from the stored COLOR_THEME. When the yearly
 * subscription is owned, it sets the subscription flag at startup and the purchased flag on back.
 * MainActivity then hides its ad container. Prefs is the state the two screens share.
 */
package ua.com.obderex.foldernotebook.premiumversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingTestHook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ua.com.obderex.foldernotebook.MainActivity;
import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityMultiTest {

    @After
    public void unpaid() {
        // Resets what the hook reports as owned, so the owned subscription does not leak into
        // later tests.
        BillingTestHook.clear();
    }

    @Test
    public void showsPricesAndStaysUnpaid() {
        SubscriptionActivityMulti screen = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Each button label joins the billing period name and its price.
        assertEquals("Monthly: €1.99", ((TextView) screen.findViewById(R.id.premiumbuttonmonthly)).getText().toString());
        assertEquals("Three months: €1.99", ((TextView) screen.findViewById(R.id.premiumbuttonthreemonths)).getText().toString());
        assertEquals("Yearly: €1.99", ((TextView) screen.findViewById(R.id.premiumbuttonyearly)).getText().toString());
        Prefs prefs = new Prefs(screen);
        assertFalse(prefs.getSubscriptionPurchase());
        // With no subscription owned, both flags stay false.
        assertFalse(prefs.isPurchased());
    }

    @Test
    public void storedColorThemeColoursTheScreen() {
        // commit() writes synchronously, so the value is stored before the activity's onCreate
        // reads it; the assertion shows that theme 4 gives the red palette.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("COLOR_THEME", 4).commit();
        SubscriptionActivityMulti screen = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup().get();

        // The toolbar background is a plain ColorDrawable holding the theme's primary colour.
        assertEquals(screen.getColor(R.color.redColorPrimary), ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void paidSubscriptionSetsFlagAndHidesBanner() {
        BillingTestHook.own("premium_subscription_yearly");
        ActivityController<SubscriptionActivityMulti> controller = Robolectric.buildActivity(SubscriptionActivityMulti.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Prefs prefs = new Prefs(controller.get());
        // The owned subscription is found by the startup query, which sets this flag.
        assertTrue(prefs.getSubscriptionPurchase());

        // isPurchased is only set when the screen is left with back; the subscription flag was set
        // earlier.
        controller.get().onBackPressed();
        assertTrue(prefs.isPurchased());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity reads the purchased state during setup and hides the ad container.
        assertEquals(View.GONE, main.findViewById(R.id.ad_view_container).getVisibility());
    }
}
