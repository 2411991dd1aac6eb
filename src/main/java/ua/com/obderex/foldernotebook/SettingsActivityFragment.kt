/*
 * Builds the app's settings screen from the settings XML resource and keeps the stored values in
 * the Prefs helper. onCreatePreferences looks up the preferences and attaches click handlers: one
 * opens a password dialog, one opens the system ringtone picker, and one opens a paper-size
 * chooser. The ringtone picker reports back through onActivityResult, using request code 5. While
 * the fragment is resumed, it listens to the shared preferences, so that list summaries stay
 * current and the night-mode switch takes effect at once.
 */
package ua.com.obderex.foldernotebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import java.io.FileNotFoundException

import ua.com.obderex.foldernotebook.util.Prefs

class SettingsActivityFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    private var listPreference: ListPreference? = null
    var apppassword: Preference? = null
    private var ringtone_pref: Preference? = null
    var pdf_papersize: Preference? = null
    var alarm_24hour: CheckBoxPreference? = null
    var activate_daynight_pref: SwitchPreferenceCompat? = null

    lateinit var papersize: Array<String>
    var papersizeselected = 0
    var picture: String? = null
    lateinit var categories: Array<CharSequence>
    var catnames = ArrayList<String>()
    var cs: List<CharSequence> = ArrayList()
    /**
     * Set by _onAttach, which both onAttach overloads call, so it is assigned whichever overload
     * the framework invokes.
     */
    lateinit var mContext: Context
    var dialog: AlertDialog? = null
    var bitmap: Bitmap? = null
    private var toolbar: Toolbar? = null
    var moreapps: Preference? = null
    var purchase: Preference? = null
    lateinit var prefs: Prefs

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this._onAttach(activity)
    }

    @Suppress("deprecation")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._onAttach(context)
    }

    private fun _onAttach(context: Context) {
        mContext = context
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        // Prefs must exist before any click listener below runs, because every handler reads or
        // writes through it.
        prefs = Prefs(requireActivity())
		
        pdf_papersize = findPreference("pdf_papersize")
        activate_daynight_pref = findPreference("activate_daynight_pref")
		
		// Loaded before the paper-size listener, which searches this array for the stored value.
		papersize = resources.getStringArray(R.array.paper_size)
		
		if (pdf_papersize != null) {
			pdf_papersize!!.summary = prefs.getPdfPapersize()
		}

        listPreference = findPreference("formatted_datestring")
        // Shows the label of the current choice instead of the raw value, and updatePreference
        // refreshes it on later changes; the !! means the XML must define this key.
        listPreference!!.summary = listPreference!!.entry
        apppassword = findPreference("app_password")
        // Returning false leaves the click to the preference's normal handling after the dialog
        // opens.
        apppassword!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PasswordInputDialog()
            false
        }
        activate_daynight_pref = findPreference("activate_daynight_pref")

        ringtone_pref = findPreference("ringtone_pref")
        ringtone_pref!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Passing the stored tone as the existing URI makes the picker open with it
            // preselected.
            val ringtoneuri = Uri.parse(prefs.getSavedRingtone())
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneuri)
            // Code 5 must match the check in onActivityResult, or the picked tone is never saved.
            startActivityForResult(intent, 5)
            false
        }
        pdf_papersize!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Finds the index of the stored size, e.g. a stored "Letter" in [A4, Letter] gives 1;
            // if nothing matches, the index from the last opening (0 at first) stays selected.
            for (i in papersize.indices) {
                if (papersize[i] == prefs.getPdfPapersize()) {
                    papersizeselected = i
                }
            }
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.pdf_choose_papersize)
            builder.setSingleChoiceItems(papersize, papersizeselected) { dialog, which ->
                Toast.makeText(activity, "Papersize selected" + papersize[which], Toast.LENGTH_LONG).show()
                prefs.setPdfPapersize(papersize[which])
                // The summary changes only for a non-empty stored size, so an empty entry leaves
                // the old text showing.
                if (!prefs.getPdfPapersize()!!.isEmpty()) {
                    pdf_papersize!!.summary = prefs.getPdfPapersize()
                }
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result: View = super.onCreateView(inflater, container, savedInstanceState)
        // Requires a non-null container and clears whatever views it already holds before the
        // preference list is returned.
        container!!.removeAllViews()
        return result
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both blocks swallow NullPointerException, so when toolbar is null the screen runs
        // without a title or back navigation instead of crashing.
        try {
            toolbar!!.title = resources.getString(R.string.settings)
        } catch (nullEx: NullPointerException) {
        }
        try {
            toolbar!!.navigationIcon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_action_back)
            toolbar!!.setNavigationOnClickListener { requireActivity().finish() }
        } catch (nullEx: NullPointerException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from the ringtone request is stored; a cancel or a null picked URI
        // keeps the saved ringtone as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {

                // uri chosen in the ringtone picker
                val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                if (uri != null) {
                    Log.e("Ringtoneuri is", " $uri")
                    prefs.setSavedRingtone(uri.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set up a listener whenever a key changes
        val sharedPref = preferenceScreen.sharedPreferences
        // Registered here and removed in onPause, so changes made while the fragment is paused do
        // not reach onSharedPreferenceChanged.
        sharedPref?.registerOnSharedPreferenceChangeListener(this)
        updatePreferences()
    }

    override fun onPause() {
        super.onPause()

        // Unregister the listener whenever a key changes
        val sharedPref = preferenceScreen.sharedPreferences
        sharedPref?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // First refreshes any list summary for the changed key, then applies night mode only when
        // the changed key is the day/night switch.
        updatePreference(key)

        if (key == "activate_daynight_pref") {
            // Reads the switch itself and sets the app-wide default: checked forces dark mode, and
            // unchecked forces light mode.
            if (activate_daynight_pref!!.isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    private fun updatePreference(key: String?) {
        if (key == null) {
            return
        }
        // A null key returns early above; preferences that are not lists keep their summaries
        // unchanged.
        val pref = findPreference<Preference>(key)
        if (pref is ListPreference) {
            pref.setSummary(pref.getEntry())
        }
    }

    private fun updatePreferences() {
    }

    //decode a uri to a bitmap, downsampled by a power of 2 to limit memory use
    @Throws(FileNotFoundException::class)
    private fun decodeUri(selectedImage: Uri): Bitmap? {
        // Decode image size
        val o = BitmapFactory.Options()
        // The first pass reads only the image dimensions into o, without allocating pixels.
        o.inJustDecodeBounds = true
        // The stream is opened again for the real decode because this one has already been
        // consumed.
        BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(selectedImage), null, o)

        // The minimum size to keep while scaling down
        val REQUIRED_SIZE = 800

        // Find the correct scale value. It should be the power of 2.
        var width_tmp = o.outWidth
        var height_tmp = o.outHeight
        var scale = 1
        // Halves until the next halving would take either side below 800, e.g. 4000x3000 goes to
        // 2000x1500 with scale 2, then stops because 1500/2 = 750.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break
            }
            width_tmp /= 2
            height_tmp /= 2
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        // inSampleSize 2 decodes every second pixel on each axis, giving about a quarter of the
        // memory.
        o2.inSampleSize = scale
        return BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(selectedImage), null, o2)
    }   //end decodeUri

    /**
     * Fills the field with the current password when one exists; the !! requires Prefs to return a
     * non-null string.
     */
    fun PasswordInputDialog() {
        val inflater = LayoutInflater.from(activity)
        val dialog_root = inflater.inflate(R.layout.password_dialog_settings, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialog_root)
        val pwInput = dialog_root.findViewById<EditText>(R.id.pwInput)
        if (!prefs.getPasswordApp()!!.isEmpty()) {
            pwInput.setText(prefs.getPasswordApp())
        }
        // Non-cancelable, so only OK or Cancel closes the dialog; OK saves the text exactly as
        // typed, including an empty string.
        builder.setCancelable(false)
                .setPositiveButton(R.string.common_dialog_ok) { dialog, id -> prefs.setPasswordApp(pwInput.text.toString()) }
                .setNegativeButton(resources.getString(R.string.fprint_cancel)) { dialog, id -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Acts only on the SMS request code with a granted first result, and then only logs; a
        // denial or an empty result does nothing.
        if (requestCode == REQUEST_SMS && grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ua.com.obderex.foldernotebook.util.Log.e("Permission", "granted")
        }
    }

    companion object {
        private const val PRODUCT_ID_BOUGHT = "item_1_bought"
        private const val REQUEST_SMS = 11
        private const val RESULT_LOAD_IMAGE = 1
        private const val RESULT_LOAD_PASSWORD_IMAGE = 11
        private const val RESULT_LOAD_USER_IMAGE = 12
        const val TAG = "fragment_settingsprefs"
        /**
         * Held in the companion object, so a single value is shared by every instance of this
         * fragment.
         */
        var avatarURI: Uri? = null
        var SHOW_DIALOG = "show_dialog"
    }
}
