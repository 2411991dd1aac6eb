/*
 * Shows the settings screen as a preference fragment built from the settings XML, makes the host
 * activity's toolbar its action bar and hooks custom click handlers onto the PDF paper size and
 * app password entries. Those two values are read and written through Prefs rather than by the
 * preference framework, so their dialogs and the paper size summary are handled by hand. While
 * resumed, the fragment listens for shared preference changes. A changed ListPreference gets its
 * summary set to the chosen entry, and the day/night switch sets the app-wide night mode.
 */
package ua.com.obderex.foldernotebook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import ua.com.obderex.foldernotebook.util.Log;
import ua.com.obderex.foldernotebook.util.Prefs;

 public class SettingsActivityFragmentAlt extends PreferenceFragmentCompat
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static Uri avatarURI;
	public static final String TAG = "fragment_settingsprefs";
	private static String PRODUCT_ID_BOUGHT = "item_1_bought";
	private static int RESULT_LOAD_IMAGE = 1;
	private static int RESULT_LOAD_PASSWORD_IMAGE = 11;
	private static int RESULT_LOAD_USER_IMAGE = 12;
	CheckBoxPreference smsnotification_pref;
	
	CheckBoxPreference updatedate_pref;
	
	PreferenceCategory smssavenote,smstomailstuff;
	CheckBoxPreference smssave_pref;
	
	CheckBoxPreference activate_colors;

	public static String SHOW_DIALOG = "show_dialog";
	
	EditTextPreference gmailuser,gmail_password,gmail_subject,gmail_toemail,smssave_keyword,smstomail_keyword;
	 private ListPreference listPreference;
	CheckBoxPreference smstomailactivated;

	 Preference purchase;

	EditTextPreference app_password;

	Preference buypro_pref,backup_pref,appshortcut_pref,fontsize_pref,rateapp, key_category, apppassword;
	 CheckBoxPreference activate_show_time,activate_first_letter_capital,alarm_24hour,vibrate_pref;
	 Preference ringtone_pref;

	 private LinearLayout head_image;
	 Preference image_pref,reset_image_pref;
	private Prefs prefs;
	 private Toolbar toolbar;
	 private Context context;
	 Bitmap bitmap;

	EditTextPreference key_username;
	Preference key_userpicture,preferencepurchase;
	Preference moreapps,password_picturekey;
	
	CheckBoxPreference activate_categories_start;
	
	CheckBoxPreference activate_font_pref;
	SwitchPreferenceCompat activate_daynight_pref;
	
	Preference pdf_papersize;
	
	CheckBoxPreference activate_auto_link;

	int papersizeselected;
	/**
	 * Loaded once in onCreatePreferences; the click handler and the dialog both index into this
	 * array, so it must be filled before the first click.
	 */
	String[] papersize;
	
    String picture;
    CharSequence[] categories;
    List<CharSequence> cs = new ArrayList<>();
    ArrayList<String> catnames = new ArrayList<String>();
    private final static int REQUEST_SMS=11;
     AlertDialog dialog;

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// Must run before every findPreference call below; until the XML is inflated those calls
		// return null and the setSummary calls would throw.
		setPreferencesFromResource(R.xml.settings, rootKey);

		// Assumes the host layout has a view with id toolbar and that the host is an
		// AppCompatActivity; the field is reused in onActivityCreated.
		toolbar = getActivity().findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(
				toolbar);

		prefs = new Prefs(getActivity());

		pdf_papersize = findPreference("pdf_papersize");

		activate_daynight_pref = findPreference("activate_daynight_pref");

		papersize = getResources().getStringArray(R.array.paper_size);
		// The summary shows the stored paper size string itself, not an index into the array.
		pdf_papersize.setSummary(prefs.getPdfPapersize());

		listPreference = findPreference("formatted_datestring");
		// getEntry gives the human-readable label of the current value, so the summary shows the
		// label rather than the stored format value.
		listPreference.setSummary(listPreference.getEntry());
		
        apppassword = findPreference("app_password");
		apppassword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {
				PasswordInputDialog();
				// Returning false leaves the click unconsumed, so any default action of the
				// preference's own type still runs after the custom dialog opens.
				return false;
			}
		});
		purchase = (Preference) findPreference("purchase");
		alarm_24hour = findPreference("alarm_24hour");

		pdf_papersize.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				// Finds the index of the stored size so the dialog opens with it checked; with
				// duplicates the last match wins, and with no match papersizeselected keeps its
				// previous value (0 at first).
				for(int i = 0; i < papersize.length; i++){
		            if(papersize[i].equals(prefs.getPdfPapersize())) {
		                papersizeselected = i;
		            }
		        }

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				
				builder.setTitle(R.string.pdf_choose_papersize);
				
				// If the array held A4, A5 and Letter and the stored value were A5, the loop above
				// sets index 1 and the A5 row opens checked.
				builder.setSingleChoiceItems(papersize, papersizeselected, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(), "Papersize selected" + papersize[which], Toast.LENGTH_LONG).show();
                        // A tap saves at once; there is no OK button, and choosing an entry is the
                        // only way the value changes.
                        prefs.setPdfPapersize(papersize[which]);
                        // The summary is refreshed only when the stored value is non-empty, so an
                        // empty value leaves the old summary in place.
                        if (!prefs.getPdfPapersize().isEmpty()){
                        	pdf_papersize.setSummary(prefs.getPdfPapersize());
                        }
                        dialog.dismiss();
                    }
                });

				AlertDialog dialog = builder.create();
				dialog.show();
				
				// True marks the click as handled, so the preference does no default action of its
				// own.
				return true;
			}
		});
		
		
	}

	/**
	 * Removes any views already in the parent container before the preference list view is returned.
	*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// Requires a non-null container; any views already in it are dropped before the list view
		// is attached.
		container.removeAllViews();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// If the host layout has no toolbar, the field is null and the empty catch skips the title
		// without failing.
		try {
			toolbar.setTitle(
					getResources().getString(R.string.settings));
		} catch (NullPointerException e) {
		}

		try {
			toolbar.setNavigationIcon(
					ContextCompat.getDrawable(getActivity(),
							R.mipmap.ic_action_back));
			// The back arrow finishes the whole host activity instead of popping the fragment.
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		} catch (NullPointerException e) {
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Set up a listener whenever a key changes
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		updatePreferences();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stop listening when not focused
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			final String key) {
		updatePreference(key);
	    if (key.equals("activate_daynight_pref")) {
	        // The state is read from the switch object, which the framework has already updated by
	        // the time this listener fires; setDefaultNightMode applies to the whole app.
	        if (activate_daynight_pref.isChecked()) {
	            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
	        } else {
	            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	        }
	    }
		
	}
	
	private void updatePreferences() {
	}

	private void updatePreference(String key) {
		// Keys that are not on this screen give null, and instanceof is false for null, so such
		// changes are ignored here.
		Preference preference = findPreference(key);
		if (preference instanceof ListPreference) {
			ListPreference listPref = (ListPreference) preference;
			preference.setSummary(listPref.getEntry());
		}
	}

	/**
	 * Decodes the image in two passes: the first reads only the size, and the second decodes with
	 * a power-of-two sample size chosen so both sides stay at or above 800.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(getActivity().getContentResolver()
				.openInputStream(selectedImage), null, o);

		final int REQUIRED_SIZE = 800;

		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		while (true) {
			// Halves only while both halves would still be at least 800. For 4000x3000, one
			// halving gives 2000x1500 with scale 2; the next would make the height 750, so the
			// loop stops and the bitmap is decoded at about 2000x1500.
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// The stream is opened again because the first decode consumed it; for an image smaller
		// than 1600 on a side the scale stays 1 and the image decodes at full size.
		return BitmapFactory.decodeStream(getActivity().getContentResolver()
				.openInputStream(selectedImage), null, o2);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
	    // Only the first grant result is checked, and a grant is only logged.
	    if(requestCode==REQUEST_SMS && grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
	            Log.e("Permission","granted");
	    }
	}
	
	/**
	 * Opens a dialog that cannot be dismissed by tapping outside it, prefilled with the stored app
	 * password; OK stores the text as typed and Cancel closes it without saving.
	 */
	public void PasswordInputDialog()
    {
    	LayoutInflater li = LayoutInflater.from(getActivity());
		View dialogView = li.inflate(R.layout.password_dialog_settings, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setView(dialogView);
		final EditText userInput = dialogView
				.findViewById(R.id.pwInput);
		// The field is prefilled only when a password is already stored.
		if(!prefs.getPasswordApp().isEmpty()){
			userInput.setText(prefs.getPasswordApp()); 
		}
				alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton(R.string.common_dialog_ok,new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int id) {
					    	// The raw text is saved unchanged, so clearing the field and pressing
					    	// OK stores an empty password.
					    	prefs.setPasswordApp(userInput.getText().toString());
					    }
					  })
					.setNegativeButton(getResources().getString(R.string.fprint_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					AlertDialog dialog = alertDialogBuilder.create();
					dialog.show();

    }
 
}
