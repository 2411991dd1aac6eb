/*
 * Shows the user's stored websites as a scrolling list read from DbHelper, filters it live from
 * the toolbar search box, and opens a website's detail screen on tap or the editor from the add
 * button. onCreate applies the saved colour theme and status bar colour before the layout is
 * inflated, then builds the list. Each time the activity returns to the front, onResume rebuilds
 * the list from the database, so changes made in the other screens appear. Search text swaps the
 * adapter's data set, while clearing or closing the search goes back through the same full reload.
 */
package ua.com.obderex.foldernotebook.websites;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.time.LocalDate;
import java.util.ArrayList;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.databinding.ActivityWebsiteMainBinding;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.tools.Preferences;
import ua.com.obderex.foldernotebook.util.ConnectionDetector;
import ua.com.obderex.foldernotebook.util.DayNightTools;
import ua.com.obderex.foldernotebook.util.Prefs;
import ua.com.obderex.foldernotebook.websites.adapter.WebsitesAdapter;
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel;

public class WebsiteMainActivity extends AppCompatActivity implements Constants {

    private static String PRODUCT_ID_BOUGHT = "item_1_bought";
    private static final String KEY_DATA_SET_PARCELABLE = "DATA SET";
    private static final String KEY_RELOAD_BOOLEAN = "RELOAD";
    private static final String KEY_DATE_SERIALIZABLE = "DATE";

    private static final int RESTORE_IMPORT_REQUEST_CODE = 9506;
    private static final int BACKUP_WRITE_REQUEST_CODE = 9505;
    private static final int REQUEST_CODE_SIGN_IN = 92;
    private Context mContext;
    public static final int PERMISSION_ACTIVATE_BACKUP = 29;
    public static final int PERMISSION_OPEN_EXPORT_ACTIVITY = 35;
    private Context context;
    private Toolbar toolbar;
    private Prefs prefs;
    private ActionBar actionBar;
    private Menu menu;
    private LocalDate mDate;
    private LocalDate mSelectedDate;
    private boolean mIsBackgroundWhite;
    private DatePickerDialog mDatePickerDialog;
    public static final String TAG = "ProfileFragment";
    private WebsitesAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * Holds the result of the latest search, or null when that search hit a database error.
     */
    private ArrayList<WebsiteModel> msearchList;
    private Boolean loadall = true;
    private DbHelper dbHelper;
    private ActivityWebsiteMainBinding activityWebsiteMainBinding;
    int count;
    private DayNightTools dayNightTools;
    private View view;
    SearchView searchView;
    private AdView adViewbanner;

    Uri importbackupfile;
    Uri writebackupffile;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Restored from the "theuserid" key in onCreate and saved again in onSaveInstanceState, so it
     * survives recreation; on a fresh start it stays at the int default of 0.
     */
    private int userid;
    WebsiteModel model;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before the binding inflates the layout below, because views
        // already created keep their old style; in night mode it is skipped and the activity keeps
        // its default theme.
        super.onCreate(savedInstanceState);
        mContext = this;
        dayNightTools = new DayNightTools(this);
        if (!dayNightTools.NightModeActive()) {
            setColorTheme();
        }
        if (savedInstanceState != null) {
            userid = savedInstanceState.getInt("theuserid");
        }
        // The helper must exist before getWebsitesCount and loadItems use it further down.
        dbHelper = new DbHelper(mContext);
        activityWebsiteMainBinding = ActivityWebsiteMainBinding.inflate(getLayoutInflater());
        View view = activityWebsiteMainBinding.getRoot();
        setContentView(view);
        // Making the binding's toolbar the action bar is what lets getSupportActionBar return it
        // on the next line; the up arrow enabled here arrives in onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(activityWebsiteMainBinding.toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.websites_title));

        Log.d(TAG, "onCreate " + mDate);
        prefs = new Prefs(mContext);
        // The status bar is tinted only outside night mode, which keeps it in step with the
        // setColorTheme call above.
        if (!dayNightTools.NightModeActive()) {
            setStatusbar();
        }
        // The count is only written to the log; the list itself comes from loadItems.
        count = dbHelper.getWebsitesCount();
        Log.e("Carlogbook", "Profile count is " + count);

        setSupportActionBar(activityWebsiteMainBinding.toolbar);
        mAdapter = new WebsitesAdapter(mContext);
        // loadItems returns null when the database throws, so the adapter may start with a null
        // data set.
        mAdapter.setDataSet(loadItems());
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new WebsitesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int id, int position) {
                // The adapter passes the website id first, and the "websiteid" extra carries it.
                Intent showitem = new Intent(v.getContext(), ActivityShowWebsite.class).putExtra("websiteid", id);
                startActivity(showitem);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is always set in onCreate, so this reload runs on every resume, including the
        // first one right after onCreate; it replaces the adapter with a fresh one holding every
        // stored website.
        if (mAdapter != null) {
            loadall = true;
            loadByDateorAll(null);
        }
        Log.e(TAG, "onResume " + mDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState " + mDate);
        outState.putInt("theuserid", userid);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_website_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The view is first expanded so the hint can be set, and then collapsed again by
        // onActionViewCollapsed at the end of this method, so the toolbar first shows search as an
        // icon.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.search_hint));

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the box loses focus the action view collapses and the typed query is
                // cleared, so a hidden search never keeps filtering.
                if (!hasFocus) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; filtering already happens as each
                // character is typed in onQueryTextChange.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.e("Foldernotes", " the query is " + query);
                if (!query.isEmpty()) {
                    msearchList = searchItems(query);
                    if (msearchList != null) {
                        Log.e("Foldernotes", " list size is " + msearchList.size());
                        mAdapter.setDataSet(msearchList);
                    } else {
                        mAdapter.setDataSet(null);
                    }
                } else {
                    loadall = true;
                    loadByDateorAll(null);
                }
                return true;
            }
        });
        // Opening search hides every other menu item, and the close listener below shows them
        // again.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setItemsVisibility(menu, searchItem, false);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                setItemsVisibility(menu, searchItem, true);
                Log.e("Carlogbook", " Closing search");
                loadall = true;
                loadByDateorAll(null);
                // Returning false lets SearchView run its own close handling (clearing and
                // iconifying) after the full list is reloaded here.
                return false;
            }
        });
        searchView.onActionViewCollapsed();
        return true;
    }

    /**
     * Items are compared by reference, so only the exact exception item passed in keeps its
     * visibility; for example, with three items and the search item as the exception, the other
     * two are hidden or shown.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen and returns to whatever started it.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.nav_moreapps) {
            // The market: URI needs an app store app to handle it; if none is installed,
            // startActivity throws ActivityNotFoundException and the same search opens as an http
            // link instead.
            try {
                Uri marketUri = Uri.parse("market://search?q=pub:Sample Publisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(goToMarket);
            } catch (android.content.ActivityNotFoundException anfe) {
                Uri marketUri = Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(goToMarket);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Wraps DbHelper.searchAllWebsites and turns a SQLiteException into a logged error and a null
     * result, which onQueryTextChange passes to the adapter.
     */
    private ArrayList<WebsiteModel> searchItems(String theText) {
        ArrayList<WebsiteModel> searchresult = null;
        try {
            searchresult = dbHelper.searchAllWebsites(theText);
        } catch (SQLiteException exception) {
            Log.e(TAG, "Content cannot be prepared probably a DB issue.", exception);
        }
        return searchresult;
    }

    /**
     * Fetches every website from the database, or returns null if the query throws
     * SQLiteException.
     */
    private ArrayList<WebsiteModel> loadItems() {
        ArrayList<WebsiteModel> all = null;
        try {
            all = dbHelper.getAllWebsites();
            // The size is read only for the log line, and any exception from reading it is
            // swallowed, so logging can never stop the list from being returned.
            try {
                int n = all.size();
                Log.e("Carlogbook", " Profile count is " + n);
            } catch (Exception e) {
            }

        } catch (SQLiteException exception) {
            Log.e(TAG, "Content cannot be prepared probably a DB issue.", exception);
        }
        return all;
    }

    private void goToDate(LocalDate zonedDateTime) {
    }


    /**
     * Public entry point that reloads the full list in the same way onResume does.
     */
    public void loadfromActivity() {
        loadall = true;
        loadByDateorAll(null);
    }

    /**
     * The list always comes from loadItems, so every call shows all stored websites; it builds a
     * new adapter each time rather than updating the old one.
     */
    public void loadByDateorAll(LocalDate date) {
        mAdapter = new WebsitesAdapter(mContext);
        mAdapter.setDataSet(loadItems());
        // The RecyclerView is looked up again and given a new LinearLayoutManager before the new
        // adapter is attached.
        mRecyclerView = findViewById(R.id.recycler);
        // The divider from onCreate stays; another one would thicken the lines on every reload.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setAdapter(mAdapter);
        // A fresh adapter has no click listener, so it must be attached again on every reload or
        // taps would stop opening the detail screen.
        mAdapter.setOnItemClickListener(new WebsitesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int id, int position) {
                // The adapter passes the website id first, and the "websiteid" extra carries it.
                Intent showitem = new Intent(v.getContext(), ActivityShowWebsite.class).putExtra("websiteid", id);
                startActivity(showitem);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Takes a View so it can serve as a click handler; it starts the editor with startmode
     * "addwebsite", and the new entry shows up when onResume reloads the list after the editor
     * closes.
     */
    public void onFabClicked(View view) {
        Intent intent = new Intent(mContext, ActivityEditWebsite.class);
        intent.putExtra("startmode", "addwebsite");
        mContext.startActivity(intent);
    }

    /**
     * Reads the COLOR_THEME preference and maps it to a style; for example, a stored 4 selects
     * RedTheme, and setStatusbar maps the same 4 to redColorPrimaryDark, so the two switches must
     * be kept in step.
     */
    private void setColorTheme() {
        int colorTheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        switch (colorTheme) {
            case 4:
                setTheme(R.style.RedTheme);
                break;
            case 2:
                setTheme(R.style.PurpleTheme);
                break;
            case 8:
                setTheme(R.style.TealTheme);
                break;
            case 1:
                setTheme(R.style.IndigoTheme);
                break;
            case 13:
                setTheme(R.style.AmberTheme);
                break;
            case 5:
                setTheme(R.style.BlueTheme);
                break;
            case 18:
                setTheme(R.style.BlueGreyTheme);
                break;
            case 16:
                setTheme(R.style.BrownTheme);
                break;
            case 7:
                setTheme(R.style.CyanTheme);
                break;
            case 15:
                setTheme(R.style.DeepOrangeTheme);
                break;
            case 3:
                setTheme(R.style.DeepPurpleTheme);
                break;
            case 9:
                setTheme(R.style.GreenTheme);
                break;
            case 17:
                setTheme(R.style.GreyTheme);
                break;
            case 6:
                setTheme(R.style.LightBlueTheme);
                break;
            case 10:
                setTheme(R.style.LightGreenTheme);
                break;
            case 11:
                setTheme(R.style.LimeTheme);
                break;
            case 14:
                setTheme(R.style.OrangeTheme);
                break;
            case 0:
                setTheme(R.style.PinkTheme);
                break;
            case 12:
                setTheme(R.style.YellowTheme);
                break;
            case 19:
                setTheme(R.style.BlackWhiteTheme);
                break;
            // A value outside 0 to 19 leaves the activity's default theme in place.
            default:
                break;
        }
    }

    /**
     * Uses the same COLOR_THEME values as setColorTheme to pick the matching dark primary colour;
     * any other value leaves the status bar unchanged.
     */
    private void setStatusbar() {
        int colorTheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
        // IS_BACKGROUND_WHITE is read with 1 passed as the extra argument, and the result is kept
        // in mIsBackgroundWhite.
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1);
        switch (colorTheme) {
            case 4:
                setStatusBarColor(ContextCompat.getColor(this, R.color.redColorPrimaryDark));
                break;
            case 2:
                setStatusBarColor(ContextCompat.getColor(this, R.color.purpleColorPrimaryDark));
                break;
            case 8:
                setStatusBarColor(ContextCompat.getColor(this, R.color.tealColorPrimaryDark));
                break;
            case 1:
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                break;
            case 13:
                setStatusBarColor(ContextCompat.getColor(this, R.color.amberColorPrimaryDark));
                break;
            case 5:
                setStatusBarColor(ContextCompat.getColor(this, R.color.bluePrimaryDark));
                break;
            case 18:
                setStatusBarColor(ContextCompat.getColor(this, R.color.blueGreyColorPrimaryDark));
                break;
            case 16:
                setStatusBarColor(ContextCompat.getColor(this, R.color.brownColorPrimaryDark));
                break;
            case 7:
                setStatusBarColor(ContextCompat.getColor(this, R.color.cyanPrimaryDark));
                break;
            case 15:
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepOrangeColorPrimaryDark));
                break;
            case 3:
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepPurpleColorPrimaryDark));
                break;
            case 9:
                setStatusBarColor(ContextCompat.getColor(this, R.color.greenColorPrimaryDark));
                break;
            case 17:
                setStatusBarColor(ContextCompat.getColor(this, R.color.greyColorPrimaryDark));
                break;
            case 6:
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightBluePrimaryDark));
                break;
            case 10:
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightGreenColorPrimaryDark));
                break;
            case 11:
                setStatusBarColor(ContextCompat.getColor(this, R.color.limeColorPrimaryDark));
                break;
            case 14:
                setStatusBarColor(ContextCompat.getColor(this, R.color.orangeColorPrimaryDark));
                break;
            case 0:
                setStatusBarColor(ContextCompat.getColor(this, R.color.pinkColorPrimaryDark));
                break;
            case 12:
                setStatusBarColor(ContextCompat.getColor(this, R.color.yellowColorPrimaryDark));
                break;
            case 19:
                setStatusBarColor(ContextCompat.getColor(this, R.color.blackWhiteColorPrimaryDark));
                break;
            default:
                break;
        }
    }

    /**
     * Window.setStatusBarColor takes effect only when the window draws the system bar backgrounds
     * itself and the status bar is not translucent, so both flags are changed before the colour is
     * set.
     */
    public void setStatusBarColor(int color) {
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

}
