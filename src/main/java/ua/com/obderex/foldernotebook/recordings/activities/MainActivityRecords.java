/*
 * Hosts the recordings screen: a tab strip over a ViewPager with two pages, the record page and
 * the saved recordings list, plus a banner ad below them. When night mode is off, onCreate applies
 * the stored color theme before the layout is inflated and colors the status bar after it; in
 * night mode both steps are skipped. The banner helper is paused and resumed along with the
 * activity. openLicenses shows the licenses dialog on request.
 */
package ua.com.obderex.foldernotebook.recordings.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.admobstuff.AdmobAdsAdaptive;
import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.databinding.ActivityMainRecordBinding;
import ua.com.obderex.foldernotebook.recordings.fragments.FileViewerFragment;
import ua.com.obderex.foldernotebook.recordings.fragments.LicensesFragment;
import ua.com.obderex.foldernotebook.recordings.fragments.RecordFragment;
import ua.com.obderex.foldernotebook.tools.Preferences;
import ua.com.obderex.foldernotebook.util.DayNightTools;
import ua.com.obderex.foldernotebook.util.Prefs;

public class MainActivityRecords extends AppCompatActivity implements Constants {

    private static final String LOG_TAG = "MainActivityRecords";
    Toolbar toolbar;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private Context mContext;
    private Prefs prefs;
    private boolean mIsBackgroundWhite;
    private DayNightTools dayNightTools;
    private ActivityMainRecordBinding activityMainRecordBinding;
    private AdmobAdsAdaptive admobAdsAdaptive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Prefs(this);
        mContext = this;

        dayNightTools = new DayNightTools(this);
        // setTheme has to run before setContentView inflates the views, or the views keep the
        // theme from the manifest. In night mode no stored theme is applied.
        if (!dayNightTools.NightModeActive())
            setColorTheme();
        activityMainRecordBinding = ActivityMainRecordBinding.inflate(getLayoutInflater());
        setContentView(activityMainRecordBinding.getRoot());
        // The banner helper is made after setContentView because it needs the binding's
        // adViewContainer.
        admobAdsAdaptive = new AdmobAdsAdaptive(mContext, activityMainRecordBinding.adViewContainer);
        admobAdsAdaptive.prepareAdmobBanner();

        // The status bar color is set after the content view exists, and again only outside night
        // mode.
        if (!dayNightTools.NightModeActive())
            setStatusbar();

        pager = findViewById(R.id.pager);
        // The adapter is set before setViewPager, because the tab strip reads the page count and
        // the titles from it.
        FragmentPagerAdapter adapter = new MyAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        tabs = findViewById(R.id.tabs);
        tabs.setViewPager(pager);

        toolbar = findViewById(R.id.toolbar);
        // When the layout has no toolbar view, the action bar icon and title are left unset.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setIcon(R.drawable.logosmall);
            toolbar.setTitle(getResources().getString(R.string.action_voice_recording_title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_records, menu);
        return true;
    }

    /**
     * No menu item is handled here; every selection goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * show adds the dialog under the tag "dialog_licenses" and commits the passed transaction
     * itself.
     */
    public void openLicenses() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment dialog = new LicensesFragment();
        dialog.show(ft, "dialog_licenses");
    }

    /**
     * Supplies the two pages. getCount comes from titles.length, so titles and the cases in
     * getItem have to change together.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        /**
         * getString works in this initializer because the adapter is an inner class built in
         * onCreate, after the activity has its resources.
         */
        private String[] titles = {getString(R.string.tab_title_record), getString(R.string.tab_title_saved_recordings)};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is used directly as an index into titles, so it must stay below
            // titles.length, which is 2.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each page gets its own position as its argument: 0 for the recording page
                    // and 1 for the saved list.
                    return RecordFragment.newInstance(position);
                case 1:
                    return FileViewerFragment.newInstance(position);
            }
            // Reached only for positions other than 0 and 1, which getCount never allows.
            return null;
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause here and resumed after super.onResume below,
        // mirroring the activity's own order.
        admobAdsAdaptive.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        admobAdsAdaptive.resume();
    }

    /**
     * Maps the stored COLOR_THEME number to a style; for example, 5 selects BlueTheme. Values
     * outside 0 to 19 leave the activity's default theme in place.
     */
    private void setColorTheme() {
        int colortheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1);
        switch (colortheme) {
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

    /**
     * Uses the same numbers as setColorTheme to pick a dark primary color, so the two switches
     * must change together. For example, 8 gives tealColorPrimaryDark, and values outside 0 to 19
     * leave the status bar as it is.
     */
    private void setStatusbar() {
        int colortheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1);
        switch (colortheme) {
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

    /**
     * The window draws the status bar color itself only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
     * and FLAG_TRANSLUCENT_STATUS cleared. That is why both flags are set up before the color is
     * applied.
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

}
