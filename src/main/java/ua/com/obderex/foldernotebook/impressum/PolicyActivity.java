/*
 * Shows the privacy policy screen. When night mode is off, onCreate applies the colour theme and
 * an optional white background. It then binds the layout, sets up the toolbar with an up arrow,
 * and renders an HTML string resource into the text view. The up arrow is routed to back
 * navigation in onOptionsItemSelected, and fromHtml is a static helper that turns HTML into a
 * Spanned across Android versions.
 */
package ua.com.obderex.foldernotebook.impressum;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.databinding.ActivityPolicyBinding;
import ua.com.obderex.foldernotebook.tools.Preferences;
import ua.com.obderex.foldernotebook.util.DayNightTools;
import ua.com.obderex.foldernotebook.util.setColorTheme;

public class PolicyActivity extends AppCompatActivity implements Constants {

    private ActivityPolicyBinding binding;
    private boolean isBackgroundWhite;
    private DayNightTools dayNightTools;
    private Menu menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dayNightTools = new DayNightTools(this);


        if (!(dayNightTools.NightModeActive())) {
            // Runs before setContentView, so any theme it applies is in place when the layout is
            // inflated.
            setColorTheme.Companion.setColorTheme(this);//configurating color theme after night mode

        }

        isBackgroundWhite = Preferences.getSettingsFromPreferences(this, "IS_BACKGROUND_WHITE", 1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(getString(R.string.privacypolicy));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // In night mode the white-background setting is ignored and the layout keeps its own
        // background.
        if (!(dayNightTools.NightModeActive())) {
            if (isBackgroundWhite)
                binding.activityImpressum.setBackgroundColor(Color.WHITE);
        }


        // Two HTML line breaks are appended after the message. HtmlResImageGetter lets image tags
        // in the HTML refer to drawable resources of the app.
        String aboutPage = getResources().getString(R.string.dialog_about_message) + "<br/><br/>";

        binding.tvImpressum.setHtml(aboutPage, new HtmlResImageGetter(binding.tvImpressum));

    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            //we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        //noinspection deprecation
        return Html.fromHtml(html);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_newsactivity, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) item is handled. After onBackPressed the call still goes on to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
