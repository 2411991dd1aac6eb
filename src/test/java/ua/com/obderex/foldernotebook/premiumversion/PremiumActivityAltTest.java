/*
 * Runs PremiumActivityAlt with the billing client's answers set through BillingTestHook. The price
 * text is shown, a purchase that does not complete leaves both Prefs flags false, an owned
 * one-time product sets its flag, and a purchase already stored in Prefs makes the buy button
 * refuse. The main looper is idled after start and after each click, so posted billing callbacks
 * run before the checks.
 */
package ua.com.obderex.foldernotebook.premiumversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingTestHook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityAltTest {

    @After
    public void unpaid() {
        // Resets what the hook reports as owned, so one test's purchase does not carry into the
        // next.
        BillingTestHook.clear();
    }

    @Test
    public void showsPriceAndCancelledPurchaseChangesNothing() {
        PremiumActivityAlt screen = Robolectric.buildActivity(PremiumActivityAlt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The price is €1.99 without ads. ",
                ((TextView) screen.findViewById(R.id.priceinfo)).getText().toString());

        screen.findViewById(R.id.premiumbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing owned, the purchase flow ends in the purchase-problem toast.
        assertEquals(screen.getString(R.string.inapp_purchase_problem), ShadowToast.getTextOfLatestToast());
        Prefs prefs = new Prefs(screen);
        assertFalse(prefs.getOneTimePurchase());
        // A failed purchase sets neither the one-time flag nor the general purchased flag.
        assertFalse(prefs.isPurchased());
    }

    @Test
    public void ownedOneTimeProductSetsFlag() {
        // Marks the one-time product as owned before the screen queries purchases at startup.
        BillingTestHook.own("premium_onetime");
        PremiumActivityAlt screen = Robolectric.buildActivity(PremiumActivityAlt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The startup purchase query finds the product and writes the flag.
        assertTrue(new Prefs(screen).getOneTimePurchase());
    }

    @Test
    public void storedPurchaseBlocksNewPurchase() {
        PremiumActivityAlt screen = Robolectric.buildActivity(PremiumActivityAlt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set after startup, so it is the click path that reads the stored purchase and refuses a
        // new one.
        new Prefs(screen).setPurchased(true);
        screen.findViewById(R.id.premiumbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have already bought the premium version !", ShadowToast.getTextOfLatestToast());
    }
}
