/*
 * Starts PolicyActivity and checks that it is inflated through data binding, that its toolbar
 * shows the privacy-policy title, and that it shows the about-message HTML rendered as text.
 */
package ua.com.obderex.foldernotebook.impressum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.ActivityPolicyBinding;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void policyPageShows() {
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // getBinding on the root view finds a binding only when the layout was set through
        // DataBindingUtil.
        assertTrue(DataBindingUtil.getBinding(screen.findViewById(R.id.activityImpressum)) instanceof ActivityPolicyBinding);
        assertEquals(screen.getString(R.string.privacypolicy), ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        String shown = ((TextView) screen.findViewById(R.id.tv_impressum)).getText().toString().trim();
        // Both sides come from the same HTML string and are trimmed, so trailing whitespace left
        // by the HTML conversion does not matter.
        String expected = Html.fromHtml(screen.getString(R.string.dialog_about_message), Html.FROM_HTML_MODE_LEGACY).toString().trim();
        assertEquals(expected, shown);
    }
}
