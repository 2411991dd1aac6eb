/*
 * Hosts the Google Drive sync screen. It applies the stored color theme before inflating the view
 * binding, then installs the toolbar with an Up button and an adaptive banner ad whose resume and
 * pause follow the activity lifecycle. On each resume it clears focus from the inputs and hides
 * the soft keyboard. Callers can report outcomes through applyResultFlag, which ORs bit flags into
 * one result code. zipme prepares an archive file in the app's external files directory.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.admobstuff.AdmobAdsAdaptive;
import ua.com.obderex.foldernotebook.backupszip.ZipOutputStreamActivKotlin;
import ua.com.obderex.foldernotebook.configs.Constants;
import ua.com.obderex.foldernotebook.databinding.ActivityGdriveNewBinding;
import ua.com.obderex.foldernotebook.tools.Preferences;
import ua.com.obderex.foldernotebook.util.DayNightTools;

public class ActivityGdrive extends AppCompatActivity implements Constants {
  
  private DayNightTools dayNightTools;
  
  private AdmobAdsAdaptive admobAdsAdaptive;
  
  private boolean mIsBackgroundWhite;
  
  private Context mContext;
  
  /**
   * Accumulated result bit flags, starting at 0; applyResultFlag only ever adds bits, so a flag
   * once set stays set.
   */
  private int m_result = 0;
  
  private Toolbar toolbar;
  private ActivityGdriveNewBinding binding;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    mContext = this;
    
    dayNightTools = new DayNightTools(this);
    // The theme is applied only in day mode, and it must be set before setContentView. Otherwise
    // the views are inflated with the manifest theme.
    if(! dayNightTools.NightModeActive()) {
      setColorTheme();
    }
    binding = ActivityGdriveNewBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);
    
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    
    // The banner goes into the binding's adViewContainer. It must exist before onResume, because
    // onResume and onPause call into it unconditionally.
    admobAdsAdaptive = new AdmobAdsAdaptive(mContext, binding.adViewContainer);
    admobAdsAdaptive.prepareAdmobBanner();
    
    // Enable the Up button
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, for example when no toolbar was installed, so it is
    // guarded.
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
      
  }

  @Override
  public void onResume() {
    super.onResume();
    
    admobAdsAdaptive.resume();
    
    // clear focus on all ui controls
    View root = findViewById(R.id.root);
    // Moving focus to the root view pulls it off any text field. The root's window token is then
    // used to dismiss the keyboard that field may have opened.
    if(root != null) {
      root.requestFocus();
  
      InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      if(inputManager != null) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
        inputManager.hideSoftInputFromWindow(root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
  
  @Override
  public void onPause() {
    // Focus is cleared before super.onPause so that no field keeps focus or a pending keyboard
    // while the activity is in the background.
    View view = getCurrentFocus();
    if(view != null) {
      view.clearFocus();
    }
    
    super.onPause();
    
    admobAdsAdaptive.pause();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
          // The Up arrow finishes the activity, which returns to the caller with whatever result
          // applyResultFlag last set. Other items return false so other handlers can process them.
          case android.R.id.home:
              finish();
              return true;
      }
      return false;
  }
  
  public void applyResultFlag(int flag) {
    // Flags are ORed, so calling with 1 and then 4 yields 5, and repeating a flag changes nothing.
    // setResult is called each time so the result always reflects every flag so far.
    m_result |= flag;
    setResult(m_result);
  }
  
  public void zipme() {
    // An existing archive is deleted and recreated empty before the stream is opened and closed.
    // Failures are only printed, so fos can stay null.
    File zipFileDirectory = ActivityGdrive.this.getExternalFilesDir("FoldernotesSmilyZipDir/");
    // The archive lives in the app-specific external directory; its file name comes from a string
    // resource.
    File zipFile = new File(zipFileDirectory, getResources().getString(R.string.databasezipfile));
    if (zipFile.exists()) {
        zipFile.delete();
        try {
            zipFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    FileOutputStream fos = null;
    try {
        // Opening a FileOutputStream creates the file if it is absent and truncates it otherwise,
        // so the archive ends up existing and empty in both cases.
        fos = new FileOutputStream(zipFile);
    } catch (Exception e) {
        e.printStackTrace();
    }
    ZipOutputStreamActivKotlin zout = new ZipOutputStreamActivKotlin();
    // The stream is closed only if it was opened; any close error is only printed.
    if (fos != null) {
        try {
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  }
  
  private void setColorTheme() {
    // The stored index selects one of 20 styles, for example 5 gives BlueTheme and 19 gives
    // BlackWhiteTheme. Any other value leaves the current theme unchanged.
    switch(Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")) {
      case 0:
        this.setTheme(R.style.PinkTheme);
        break;
      case 1:
        this.setTheme(R.style.IndigoTheme);
        break;
      case 2:
        this.setTheme(R.style.PurpleTheme);
        break;
      case 3:
        this.setTheme(R.style.DeepPurpleTheme);
        break;
      case 4:
        this.setTheme(R.style.RedTheme);
        break;
      case 5:
        this.setTheme(R.style.BlueTheme);
        break;
      case 6:
        this.setTheme(R.style.LightBlueTheme);
        break;
      case 7:
        this.setTheme(R.style.CyanTheme);
        break;
      case 8:
        this.setTheme(R.style.TealTheme);
        break;
      case 9:
        this.setTheme(R.style.GreenTheme);
        break;
      case 10:
        this.setTheme(R.style.LightGreenTheme);
        break;
      case 11:
        this.setTheme(R.style.LimeTheme);
        break;
      case 12:
        this.setTheme(R.style.YellowTheme);
        break;
      case 13:
        this.setTheme(R.style.AmberTheme);
        break;
      case 14:
        this.setTheme(R.style.OrangeTheme);
        break;
      case 15:
        this.setTheme(R.style.DeepOrangeTheme);
        break;
      case 16:
        this.setTheme(R.style.BrownTheme);
        break;
      case 17:
        this.setTheme(R.style.GreyTheme);
        break;
      case 18:
        this.setTheme(R.style.BlueGreyTheme);
        break;
      case 19:
        this.setTheme(R.style.BlackWhiteTheme);
        break;
    }
  }
  
  private void setStatusbar() {
    // The same index selects the matching dark primary color for the status bar, for example 8
    // gives the teal dark color. Values outside 0–19 leave the bar as it is.
    int themeingColor = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME");
    // The background preference is read, passing 1 as the extra argument, and cached in
    // mIsBackgroundWhite.
    mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1);
    switch(themeingColor) {
      case 0:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.pinkColorPrimaryDark));
        break;
      case 1:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        break;
      case 2:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.purpleColorPrimaryDark));
        break;
      case 3:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.deepPurpleColorPrimaryDark));
        break;
      case 4:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.redColorPrimaryDark));
        break;
      case 5:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.bluePrimaryDark));
        break;
      case 6:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.lightBluePrimaryDark));
        break;
      case 7:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.cyanPrimaryDark));
        break;
      case 8:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.tealColorPrimaryDark));
        break;
      case 9:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.greenColorPrimaryDark));
        break;
      case 10:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.lightGreenColorPrimaryDark));
        break;
      case 11:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.limeColorPrimaryDark));
        break;
      case 12:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.yellowColorPrimaryDark));
        break;
      case 13:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.amberColorPrimaryDark));
        break;
      case 14:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.orangeColorPrimaryDark));
        break;
      case 15:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.deepOrangeColorPrimaryDark));
        break;
      case 16:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.brownColorPrimaryDark));
        break;
      case 17:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.greyColorPrimaryDark));
        break;
      case 18:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.blueGreyColorPrimaryDark));
        break;
      case 19:
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.blackWhiteColorPrimaryDark));
        break;
    }
  }
  
  public void setStatusBarColor(int color) {
    Window window = this.getWindow();
    // setStatusBarColor takes effect only when the window draws the system bar backgrounds and the
    // status bar is not translucent, so both flags are set first.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(color);
  }
}
