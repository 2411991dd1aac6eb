/*
 * Opens the word search screen, taps its getfiledude button and checks that the recorded intent is
 * a VIEW of the market link for a word search game.
 */
package ua.com.obderex.foldernotebook.wordearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.obderex.foldernotebook.R;

@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {

    @Test
    public void buttonOpensTheStorePage() {
        WordSearchActivity screen = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        screen.findViewById(R.id.getfiledude).performClick();
        // Robolectric records the intent instead of launching it; a null here would mean the click
        // started nothing.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=net.wordsearchgamefree.wortspielgratis", started.getDataString());
    }
}
