/*
 * Hosts the shopping list fragment in its own activity with a toolbar that has an up arrow. Unless
 * night mode is active, it applies one of twenty color themes chosen by the stored COLOR_THEME
 * index, then colors the status bar to match. The fragment is placed in content_frame on creation.
 * Both the up arrow and the back key finish the activity.
 */
package ua.com.obderex.foldernotebook;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.fragments.ShopingListFragment;
import ua.com.obderex.foldernotebook.tools.Preferences;
import ua.com.obderex.foldernotebook.util.DayNightTools;

public class ShoppinglistFragmentActivity extends AppCompatActivity implements Constants {

    public Context mContext;
    private DayNightTools dayNightTools;
    private boolean mIsBackgroundWhite;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        dayNightTools = new DayNightTools(this);
        // setTheme only affects views inflated afterwards, so it must come before setContentView;
        // in night mode the manifest theme is kept.
        if (!dayNightTools.NightModeActive())
            setColorTheme();
        setContentView(R.layout.activity_shoppinglist_toolbar);
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs after the content is set, again only outside night mode, so the status bar keeps
        // its night default otherwise.
        if (!dayNightTools.NightModeActive())
            setStatusbar();
        mFragmentManager = getSupportFragmentManager();

        ShopingListFragment fragment = new ShopingListFragment();
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // The tag lets other code look this fragment up through findFragmentByTag.
        tx.replace(R.id.content_frame, fragment, "Shoppinglistshortcut");
        // Because the transaction is on the back stack, a back press first pops it; onBackPressed
        // then finishes the activity so an empty frame is never left showing.
        tx.addToBackStack(null);
        tx.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow finishes the activity, but the item is still passed to super; any
            // exception is printed and false is returned.
            if (item.getItemId() == android.R.id.home)
                finish();
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setStatusBarColor(int statusBarColor) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
    }

    private void setColorTheme() {
        // Indexes 0 to 19 map to themes in order, so 5 gives BlueTheme; any other value matches no
        // case and leaves the manifest theme in place.
        int colorPosition = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        switch (colorPosition) {
            case 0:
                setTheme(R.style.PinkTheme);
                break;
            case 1:
                setTheme(R.style.IndigoTheme);
                break;
            case 2:
                setTheme(R.style.PurpleTheme);
                break;
            case 3:
                setTheme(R.style.DeepPurpleTheme);
                break;
            case 4:
                setTheme(R.style.RedTheme);
                break;
            case 5:
                setTheme(R.style.BlueTheme);
                break;
            case 6:
                setTheme(R.style.LightBlueTheme);
                break;
            case 7:
                setTheme(R.style.CyanTheme);
                break;
            case 8:
                setTheme(R.style.TealTheme);
                break;
            case 9:
                setTheme(R.style.GreenTheme);
                break;
            case 10:
                setTheme(R.style.LightGreenTheme);
                break;
            case 11:
                setTheme(R.style.LimeTheme);
                break;
            case 12:
                setTheme(R.style.YellowTheme);
                break;
            case 13:
                setTheme(R.style.AmberTheme);
                break;
            case 14:
                setTheme(R.style.OrangeTheme);
                break;
            case 15:
                setTheme(R.style.DeepOrangeTheme);
                break;
            case 16:
                setTheme(R.style.BrownTheme);
                break;
            case 17:
                setTheme(R.style.GreyTheme);
                break;
            case 18:
                setTheme(R.style.BlueGreyTheme);
                break;
            case 19:
                setTheme(R.style.BlackWhiteTheme);
                break;
        }
    }

    private void setStatusbar() {
        // Uses the same index as setColorTheme, so the two switches must stay in step. For
        // example, 1 gives colorPrimaryDark to match IndigoTheme, and an out-of-range value leaves
        // the status bar color unchanged.
        int colorPosition = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1);
        switch (colorPosition) {
            case 0:
                setStatusBarColor(ContextCompat.getColor(this, R.color.pinkColorPrimaryDark));
                break;
            case 1:
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                break;
            case 2:
                setStatusBarColor(ContextCompat.getColor(this, R.color.purpleColorPrimaryDark));
                break;
            case 3:
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepPurpleColorPrimaryDark));
                break;
            case 4:
                setStatusBarColor(ContextCompat.getColor(this, R.color.redColorPrimaryDark));
                break;
            case 5:
                setStatusBarColor(ContextCompat.getColor(this, R.color.bluePrimaryDark));
                break;
            case 6:
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightBluePrimaryDark));
                break;
            case 7:
                setStatusBarColor(ContextCompat.getColor(this, R.color.cyanPrimaryDark));
                break;
            case 8:
                setStatusBarColor(ContextCompat.getColor(this, R.color.tealColorPrimaryDark));
                break;
            case 9:
                setStatusBarColor(ContextCompat.getColor(this, R.color.greenColorPrimaryDark));
                break;
            case 10:
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightGreenColorPrimaryDark));
                break;
            case 11:
                setStatusBarColor(ContextCompat.getColor(this, R.color.limeColorPrimaryDark));
                break;
            case 12:
                setStatusBarColor(ContextCompat.getColor(this, R.color.yellowColorPrimaryDark));
                break;
            case 13:
                setStatusBarColor(ContextCompat.getColor(this, R.color.amberColorPrimaryDark));
                break;
            case 14:
                setStatusBarColor(ContextCompat.getColor(this, R.color.orangeColorPrimaryDark));
                break;
            case 15:
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepOrangeColorPrimaryDark));
                break;
            case 16:
                setStatusBarColor(ContextCompat.getColor(this, R.color.brownColorPrimaryDark));
                break;
            case 17:
                setStatusBarColor(ContextCompat.getColor(this, R.color.greyColorPrimaryDark));
                break;
            case 18:
                setStatusBarColor(ContextCompat.getColor(this, R.color.blueGreyColorPrimaryDark));
                break;
            case 19:
                setStatusBarColor(ContextCompat.getColor(this, R.color.blackWhiteColorPrimaryDark));

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment transaction added in onCreate, and finish then closes the
        // activity, so one back press always leaves this screen.
        super.onBackPressed();
        this.finish();
    }


}
