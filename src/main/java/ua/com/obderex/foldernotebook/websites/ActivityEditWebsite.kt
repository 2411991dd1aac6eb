/*
 * Creates or edits a stored website entry with a title, link, description and preview picture. It
 * can also capture that picture by loading the link in an embedded WebView, and it can delete the
 * entry or share its picture. A capture runs from the screenshot button to
 * makescreenshotfromWebview, then the WebViewClient's onPageFinished, savescreenshot,
 * savescreenshotpicture, and finally onSavedImage through imageString, which points back at this
 * activity. The save button builds a WebsiteModel from the fields and thewebsiteimage, hands the
 * database write to a background thread and finishes at once. thewebsiteimage, mProgressDialog and
 * the companion's errormessage are the state these steps share.
 */
package ua.com.obderex.foldernotebook.websites

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import es.dmoral.toasty.Toasty
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.Random
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.databinding.ActivityEditwebsiteBinding
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.imagetools.ImageString
import ua.com.obderex.foldernotebook.progressbar.Progressbar
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.Prefs
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel

/**
 * Implements ImageString so that savescreenshot can deliver the saved file path to onSavedImage on
 * this same activity.
 */
class ActivityEditWebsite : AppCompatActivity(), ImageString, Constants {

    private var mContext: Context? = null

    private var prefs: Prefs? = null
    private var dbHelper: DbHelper? = null

    private var mIsBackgroundWhite = false
    private var progressbar: Progressbar? = null
    private var dayNightTools: DayNightTools? = null
    private var delete: MenuItem? = null
    private var thestartmode: String? = null
    var profile: List<WebsiteModel>? = null
    private var binding: ActivityEditwebsiteBinding? = null
    var model: WebsiteModel? = null
    /**
     * True unless the intent carries either "comesfromwebsiteadapter" or "comesfromwshowwebsite";
     * only when true do save and delete call setResult.
     */
    private var callresult: Boolean = false
    /**
     * Path of the preview picture file. It comes from the stored model in edit mode or from
     * onSavedImage after a capture, and null or empty is saved as "".
     */
    private var thewebsiteimage: String? = null
    private var thewebsitetitle: String? = null
    private var thewebsitelink: String? = null
    private var thewebsitedescription: String? = null
    /**
     * Set only in onCreate, when the stored model already has a non-empty picture; a capture made
     * on this screen does not set it, so sharing depends on the picture stored before opening.
     */
    private var imageexists = false
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Holds -1 when the intent has no "websiteid" extra.
     */
    private var websiteid = 0
    /**
     * Assigned to this activity in onCreate; savescreenshot reports the saved path through it and
     * skips the report while it is null.
     */
    private var imageString: ImageString? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // The colour theme is applied before the layout is inflated so that the inflated views
        // pick it up; in night mode the manifest theme is kept.
        dayNightTools = DayNightTools(mContext!!)

        if (!dayNightTools!!.NightModeActive()) {
            setColorTheme()
        }

        binding = ActivityEditwebsiteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        imageString = this

        prefs = Prefs(mContext!!)

        if (!dayNightTools!!.NightModeActive()) {
            setStatusbar()
        }

        dbHelper = DbHelper(mContext)

        // One dialog is built here and reused: savescreenshot shows it, and whichever of
        // onReceivedError, onPageFinished, savescreenshotpicture or onSavedImage runs first
        // dismisses it.
        mProgressDialog = ProgressDialog(mContext)
        mProgressDialog!!.setMessage(resources.getString(R.string.saving_image))
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog!!.setCancelable(true)

        websiteid = if (intent.hasExtra("websiteid")) {
            intent.extras!!.getInt("websiteid")
        } else {
            -1
        }

        if (intent.hasExtra("startmode")) {
            thestartmode = intent.extras!!.getString("startmode")
        }

        callresult = !(intent.hasExtra("comesfromwebsiteadapter") || intent.hasExtra("comesfromwshowwebsite"))

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Edit mode looks the row up by websiteid. If no row is found, for example with id -1,
        // model stays null and the save button adds a new row instead of updating.
        if (thestartmode == "edit") {
            model = dbHelper!!.getWebsitebyID(websiteid)

            Log.e("Foldernotes", " name is " + (if (model != null) model!!.name else null))

            if (model != null) {
                binding!!.websitetitle.setText(model!!.name)
                binding!!.websitelink.setText(model!!.weblink)
                binding!!.websitedescription.setText(model!!.description)

                thewebsiteimage = if (model != null) model!!.picture else null

                // Only a non-empty path is loaded into the image view, and only then is sharing
                // enabled through imageexists.
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.length != 0) {
                        imageexists = true

                        Glide.with(this).load(File(thewebsiteimage)).into(binding!!.websiteimage)
                    }
                }
            }
        }

        binding!!.makescreenshot.setOnClickListener {
            if (binding!!.websitelink.getText().toString().length == 0) {
                Toasty.error(mContext!!, "Enter a website link please !", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (isValid(binding!!.websitelink.getText().toString())) {
                makescreenshotfromWebview(binding!!.websitelink.getText().toString())
            } else {
                Toasty.error(mContext!!, "You did not enter a valid url !", Toast.LENGTH_SHORT).show()
            }
        }

        // The field values are copied into the fields first, then title, link and link syntax are
        // checked in that order; the first failure shows a toast and stops the save.
        binding!!.saveBtn.setOnClickListener {
            thewebsitetitle = binding!!.websitetitle.getText().toString()
            thewebsitelink = binding!!.websitelink.getText().toString()
            thewebsitedescription = binding!!.websitedescription.getText().toString()

            if (binding!!.websitetitle.getText().toString().length == 0) {
                Toasty.error(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (binding!!.websitelink.getText().toString().length == 0) {
                Toasty.error(mContext!!, "Enter a website link please !", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!isValid(binding!!.websitelink.getText().toString())) {
                Toasty.error(mContext!!, "You did not enter a valid url !", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // An existing model means an update that keeps the stored id; otherwise a new row is
            // added without an id.
            if (model != null) {

                if (thewebsitetitle == null) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (thewebsitetitle!!.length == 0) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val thewebsite = WebsiteModel()

                thewebsite.id = model!!.id
                thewebsite.name = thewebsitetitle
                thewebsite.weblink = thewebsitelink
                thewebsite.description = thewebsitedescription
                // Null and empty picture paths are both stored as "".
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.length != 0) {
                        thewebsite.picture = thewebsiteimage
                    } else {
                        thewebsite.picture = ""
                    }
                } else {
                    thewebsite.picture = ""
                }
                // option and optiontwo are written as empty strings on every save, so an update
                // replaces whatever values the row held.
                thewebsite.option = ""
                thewebsite.optiontwo = ""
                thewebsite.lastedit = System.currentTimeMillis()

                // The update runs on AsyncTask's shared background executor, and finish() below
                // does not wait for it to complete.
                AsyncTask.execute { dbHelper!!.updateWebsite(thewebsite) }

                Log.e("Foldernotes", " Website updated " + thewebsitetitle)


                // This result carries the "profileupdated" extra; a new entry later gets
                // RESULT_PROFILE_SAVED with no extra.
                if (callresult) {
                    val profileintent = Intent()
                    profileintent.putExtra("profile", "profileupdated")
                    setResult(RESULT_PROFILE_SAVED, profileintent)
                }

                finish()

            } else {
                if (thewebsitetitle == null) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (thewebsitetitle!!.length == 0) {
                    Toasty.info(mContext!!, "Enter a name for the Website", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val thewebsite = WebsiteModel()
                thewebsite.name = thewebsitetitle
                thewebsite.weblink = thewebsitelink
                thewebsite.description = thewebsitedescription
                if (thewebsiteimage != null) {
                    if (thewebsiteimage!!.length != 0) {
                        thewebsite.picture = thewebsiteimage
                    } else {
                        thewebsite.picture = ""
                    }
                } else {
                    thewebsite.picture = ""
                }

                thewebsite.option = ""
                thewebsite.optiontwo = ""
                thewebsite.lastedit = System.currentTimeMillis()

                // The insert also runs in the background, and the activity finishes without
                // waiting for it.
                AsyncTask.execute { dbHelper!!.addWebsite(thewebsite) }
            }

            // Both branches reach this toast. The update branch has set its result with the
            // "profile" extra already.
            Toasty.info(mContext!!, "Website saved", Toast.LENGTH_SHORT).show()

            // The model check keeps this from replacing the result the update branch already set
            // with its extra.
            if (callresult && model == null) {
                setResult(RESULT_PROFILE_SAVED)
            }
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_edit_website, menu)
        return true
    }

    /**
     * Home closes the screen without saving; delete asks for confirmation first; share sends the
     * stored picture.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_delete -> {
                showDeleteDialog()
                true
            }

            R.id.action_sharepicture -> {

                if (imageexists) {

                    // Shares the website's stored picture. If its file is gone, the menu action
                    // does nothing and shows no message.
                    val theimage = File(thewebsiteimage!!)
                    if (theimage.exists()) {
                        // The read-grant flag lets the receiving app open the content URI that is
                        // used on newer releases.
                        val share = Intent(Intent.ACTION_SEND).setType("image/jpeg")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(theimage))

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(theimage))
                        } else {
                            // AUTHORITY has to match the authority of a FileProvider that the app
                            // declares, or getUriForFile throws.
                            share.putExtra(
                                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                    this,
                                    AUTHORITY,
                                    theimage
                                )
                            )
                        }
                        startActivity(Intent.createChooser(share, "Share via"))
                    }
                } else {
                    Toasty.info(mContext!!, "There is no image to share yet", Toast.LENGTH_SHORT)
                        .show()
                }

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * getValues encodes bp with profileImage, which dereferences it with !!, so bp must be set
     * before that call.
     */
    private var bp: Bitmap? = null
    private var photo: ByteArray? = null

    private fun convertToBitmap(b: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    private fun getValues() {
        photo = profileImage(bp)
    }

    /**
     * Decodes the image in two passes. The first pass reads only the bounds, and the stream is
     * then reopened because the first pass consumed it. The sample size doubles while both halved
     * sides still reach maxSize: 4000x3000 with maxSize 1000 stops at scale 2, since 750 is below
     * 1000, and decodes at about 2000x1500. Any exception, including a null uri, returns null.
     */
    protected fun decodeUri(selectedImage: Uri?, maxSize: Int): Bitmap? {
        return try {
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 2

            val resolver = contentResolver
            var `is` = resolver.openInputStream(selectedImage!!)
            BitmapFactory.decodeStream(`is`, null, o)

            var widthTmp = o.outWidth
            var heightTmp = o.outHeight

            var scale = 1
            while (widthTmp / 2 >= maxSize && heightTmp / 2 >= maxSize) {
                widthTmp /= 2
                heightTmp /= 2
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            `is` = resolver.openInputStream(selectedImage)

            BitmapFactory.decodeStream(`is`, null, o2)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * PNG is lossless, so Android ignores the quality argument of 0.
     */
    private fun profileImage(b: Bitmap?): ByteArray {
        val baos = ByteArrayOutputStream()
        b!!.compress(Bitmap.CompressFormat.PNG, 0, baos)
        return baos.toByteArray()
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user has to choose. Yes deletes
     * the database row in the background and the picture file on the UI thread. The result and
     * finish() sit in finally, so the screen closes even if a deletion step throws. With a null
     * model the picture check throws, the inner catch logs it, and the screen simply closes.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(mContext!!)
        builder.setTitle("Delete website")
            .setMessage(
                "Are you sure you want delete this website ?"
            )
            .setIcon(R.drawable.alert_icon)
            .setCancelable(false)
            .setPositiveButton(
                R.string.yes
            ) { dialog, id ->

                try {
                    try {

                        AsyncTask.execute {

                            // The helper is created again on the worker thread if it is null.
                            if (dbHelper == null) {
                                dbHelper = DbHelper(this@ActivityEditWebsite)
                            }

                            // A website being added has no row yet, so there is nothing to delete.
                            if (model != null) dbHelper!!.delWebsite(model!!.id.toLong())
                        }

                        try {
                            if (model!!.picture.isNotEmpty()) {
                                val theimagefile = File(model!!.picture)
                                if (theimagefile.exists()) {
                                    theimagefile.delete()
                                    Log.e("Foldernotes", " File sucessfully deleted")
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } finally {
                    // Callers receive RESULT_PROFILE_DELETED with the "profiledeleted" extra only
                    // when callresult is true.
                    if (callresult) {
                        val profileintent = Intent()
                        profileintent.putExtra("profile", "profiledeleted")
                        setResult(RESULT_PROFILE_DELETED, profileintent)
                    }
                    finish()
                }
            }
            .setNegativeButton(resources.getString(R.string.string_no)) { dialog, id -> dialog.cancel() }

        val alert = builder.create()
        alert.show()
    }

    /**
     * An empty path means savescreenshotpicture failed to write. The image view then keeps its old
     * picture, but thewebsiteimage becomes "", so a save stores no picture.
     */
    override fun onSavedImage(theimagestring: String) {
        thewebsiteimage = theimagestring

        Log.e("Foldernotes", "on saved image called")

        if (mProgressDialog!!.isShowing) {
            Log.e("Foldernotes", " Progress is showing")
        }

        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }

        if (thewebsiteimage != null) {
            if (thewebsiteimage!!.length != 0) {
                Glide.with(this).load(File(thewebsiteimage)).into(binding!!.websiteimage)
            }
        }
    }

    // This sets the color theme for the app
    private fun setColorTheme() {
        // Values outside 0 to 19 leave the manifest theme in place.
        val colortheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")

        // The numbering here must stay in step with setStatusbar, so that each theme index gets
        // its matching dark status bar colour.
        when (colortheme) {
            0 -> setTheme(R.style.PinkTheme)

            1 -> setTheme(R.style.IndigoTheme)

            2 -> setTheme(R.style.PurpleTheme)

            3 -> setTheme(R.style.DeepPurpleTheme)

            4 -> setTheme(R.style.RedTheme)

            5 -> setTheme(R.style.BlueTheme)

            6 -> setTheme(R.style.LightBlueTheme)

            7 -> setTheme(R.style.CyanTheme)

            8 -> setTheme(R.style.TealTheme)

            9 -> setTheme(R.style.GreenTheme)

            10 -> setTheme(R.style.LightGreenTheme)

            11 -> setTheme(R.style.LimeTheme)

            12 -> setTheme(R.style.YellowTheme)

            13 -> setTheme(R.style.AmberTheme)

            14 -> setTheme(R.style.OrangeTheme)

            15 -> setTheme(R.style.DeepOrangeTheme)

            16 -> setTheme(R.style.BrownTheme)

            17 -> setTheme(R.style.GreyTheme)

            18 -> setTheme(R.style.BlueGreyTheme)

            19 -> setTheme(R.style.BlackWhiteTheme)
        }


    }

    // This set the statusbar color
    private fun setStatusbar() {
        // Reads the same "COLOR_THEME" index as setColorTheme; onCreate calls both of them only
        // when night mode is off.
        val colortheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")
        //Store the user's background preferences in a global variable
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1)

        when (colortheme) {
            0 -> setStatusBarColor(ContextCompat.getColor(this, R.color.pinkColorPrimaryDark))

            1 -> setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

            2 -> setStatusBarColor(ContextCompat.getColor(this, R.color.purpleColorPrimaryDark))

            3 -> setStatusBarColor(ContextCompat.getColor(this, R.color.deepPurpleColorPrimaryDark))

            4 -> setStatusBarColor(ContextCompat.getColor(this, R.color.redColorPrimaryDark))

            5 -> setStatusBarColor(ContextCompat.getColor(this, R.color.bluePrimaryDark))

            6 -> setStatusBarColor(ContextCompat.getColor(this, R.color.lightBluePrimaryDark))

            7 -> setStatusBarColor(ContextCompat.getColor(this, R.color.cyanPrimaryDark))

            8 -> setStatusBarColor(ContextCompat.getColor(this, R.color.tealColorPrimaryDark))

            9 -> setStatusBarColor(ContextCompat.getColor(this, R.color.greenColorPrimaryDark))

            10 -> setStatusBarColor(ContextCompat.getColor(this, R.color.lightGreenColorPrimaryDark))

            11 -> setStatusBarColor(ContextCompat.getColor(this, R.color.limeColorPrimaryDark))

            12 -> setStatusBarColor(ContextCompat.getColor(this, R.color.yellowColorPrimaryDark))

            13 -> setStatusBarColor(ContextCompat.getColor(this, R.color.amberColorPrimaryDark))

            14 -> setStatusBarColor(ContextCompat.getColor(this, R.color.orangeColorPrimaryDark))

            15 -> setStatusBarColor(ContextCompat.getColor(this, R.color.deepOrangeColorPrimaryDark))

            16 -> setStatusBarColor(ContextCompat.getColor(this, R.color.brownColorPrimaryDark))

            17 -> setStatusBarColor(ContextCompat.getColor(this, R.color.greyColorPrimaryDark))

            18 -> setStatusBarColor(ContextCompat.getColor(this, R.color.blueGreyColorPrimaryDark))

            19 -> setStatusBarColor(ContextCompat.getColor(this, R.color.blackWhiteColorPrimaryDark))
        }


    }

    fun setStatusBarColor(color: Int) {
        // draw the system bar background and clear the FLAG_TRANSLUCENT_STATUS flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // finally change the color
        window.statusBarColor = color
    }

    //Method for making a screenshot from a websitelink
    fun makescreenshotfromWebview(weburl: String) {
        // The WebView is shown, and measure and layout force a 600x400 size, so the drawing cache
        // has a fixed capture area before any normal layout pass. Raw 600 and 400 as MeasureSpecs
        // mean UNSPECIFIED mode with those sizes.
        val wv = binding!!.thewebview

        wv.visibility = View.VISIBLE

        wv.isDrawingCacheEnabled = true

        wv.measure(600, 400)
        wv.layout(0, 0, 600, 400)

        // JavaScript is enabled so that scripted pages render before capture, while file URLs are
        // denied access to other files.
        wv.settings.javaScriptEnabled = true
        wv.settings.allowFileAccessFromFileURLs = false
        wv.settings.allowUniversalAccessFromFileURLs = false

        wv.loadUrl(weburl)
        Log.e("Foldernotes", "Loading URL: $weburl")

        wv.webViewClient = object : WebViewClient() {

            // Stores the error text in the shared errormessage, where onPageFinished reads it to
            // skip the capture.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                Log.e("Foldernotes", "Recieved error from WebView, description: $description, Failing url: $failingUrl")
                errormessage = description

                if (mProgressDialog != null) {
                    if (mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }

            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.e("Foldernotes", "Page finished, getting thumbnail")

                // onPageFinished also fires after onReceivedError, so a recorded error skips the
                // save and is then cleared for the next attempt. A name-resolution error also
                // shows a toast.
                if (errormessage.length != 0) {
                    if (errormessage.contains("ERR_NAME_NOT_RESOLVED")) {
                        Log.e("Foldernotes", " Stopping screenshot because of error")
                        if (mProgressDialog != null) {
                            if (mProgressDialog!!.isShowing) {
                                mProgressDialog!!.dismiss()
                            }
                        }

                        Toasty.error(mContext!!, "The webpage was not found", Toast.LENGTH_SHORT).show()
                    }
                    errormessage = ""
                } else {
                    savescreenshot()
                }

            }
        }


    }

    //This method is saving the screenshot
    private fun savescreenshot() {
        // The dialog is shown first, and the capture is delayed by 2000 ms on the UI thread's
        // looper. This gives the page time to paint after onPageFinished before its drawing cache
        // is read.
        mProgressDialog!!.show()

        val handler = Handler()
        handler.postDelayed({
            val wv = binding!!.thewebview
            val mCaptureBitmap = wv.drawingCache

            val theimagepath = savescreenshotpicture(
                mCaptureBitmap, mContext, true
            )
            if (imageString != null) {
                imageString!!.onSavedImage(theimagepath)
            }
        }, 2000)
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under the app's external files directory in
     * "Foldernotes/", and returns the file's path, or "" if writing failed. With resize on, the
     * width becomes 240 and the height keeps the aspect ratio: 600x400 gives ratio 1.5 and a
     * height of 160.
     */
    fun savescreenshotpicture(thebitmap: Bitmap, context: Context?, resize: Boolean): String {
        var imagebitmap = thebitmap
        var outStream: FileOutputStream? = null
        lateinit var theback: File

        var thefile: File?

        try {
            thefile = context?.getExternalFilesDir("Foldernotes/")

            if (resize) {
                val desiredwidth = 240
                val ratio = imagebitmap.width / imagebitmap.height.toFloat()
                val desiredheight = Math.round(desiredwidth / ratio)

                imagebitmap = Bitmap.createScaledBitmap(thebitmap, desiredwidth, desiredheight, false)
            }

            val random = Random()

            // The name joins the current milliseconds and a random number from 0 to 9999 without a
            // separator, so two captures in the same millisecond rarely clash.
            val theimagename = "foldernotesscreenshotweb_" + System.currentTimeMillis() + random.nextInt(10000) + ".jpg"
            theback = File(thefile, theimagename)

            try {
                outStream = FileOutputStream(theback)
                imagebitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream)
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // No file was written, so no path is handed on.
                theback = File("")
            }

            // The bitmap is recycled right after it is written, and only the path is used from
            // here on.
            imagebitmap.recycle()

            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }

            // The WebView is hidden again once the capture has been written.
            binding!!.thewebview.visibility = View.GONE
            return theback.toString()

        } catch (e1: Exception) {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
        }

        return theback.toString()
    }

    fun deletePhoto() {
    }

    companion object {

        /**
         * The RESULT_ codes below are passed to setResult so that the calling screen can tell a
         * save from a delete.
         */
        const val REQUEST_OPEN_PROFILE = 597

        const val RESULT_PROFILE_DELETED = 598

        const val RESULT_PROFILE_SAVED = 599

        const val PICTURE_CHOOSE_GALLERY = 75

        private val AUTHORITY = "ua.com.obderex.foldernotebook.fileprovider"

        /**
         * Lives in the companion, so it is shared by every instance and survives the activity
         * being recreated. onReceivedError sets it, and onPageFinished reads it and clears it.
         */
        private var errormessage = ""

        fun isValid(url: String): Boolean {
            var isValid = false
            try {
                URL(url).toURI()
                isValid = true
            } catch (e: Exception) {
            }
            return isValid
        }

        fun isURL(text: String): Boolean {
            var url = text.trim { it <= ' ' }
            var urlgood = false
            if (!text.startsWith("http://") && !text.startsWith("https://")) {
                url = "https://$url"
            }

            try {
                URL(url).toURI()
                urlgood = Patterns.WEB_URL.matcher(url).matches()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            return urlgood
        }
    }


}
