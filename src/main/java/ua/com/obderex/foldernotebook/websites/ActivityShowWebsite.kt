/*
 * Shows one saved website inside a WebView. onCreate reads the "websiteid" extra, loads the
 * matching WebsiteModel through DbHelper, puts its name in the action bar and loads its weblink.
 * Outside night mode, the theme and status bar colour come from the COLOR_THEME preference; in
 * night mode the WebView is forced dark where that feature exists. The options menu drives
 * printing, sharing the current URL, saving or sharing a screenshot through PictureTools, editing
 * the entry, and WebView back and refresh. The two inner clients share progressBar:
 * MyWebChromeClient sets its value, while myWebClient shows it when a page starts and hides it
 * when the page ends or fails.
 */
package ua.com.obderex.foldernotebook.websites

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

import com.google.android.material.snackbar.Snackbar

import es.dmoral.toasty.Toasty

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.databinding.ActivityWebviewBinding
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.imagetools.PictureTools
import ua.com.obderex.foldernotebook.printing.PrintTools
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.ConnectionDetector
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.Prefs
import ua.com.obderex.foldernotebook.utilskotlin.Permissions
import ua.com.obderex.foldernotebook.websites.model.WebsiteModel

/**
 * Screen for a single stored website. binding, dbHelper, websiteModel and url are lateinit and set
 * in onCreate, so nothing may read them before onCreate has run.
 */
class ActivityShowWebsite: AppCompatActivity(), Constants {

    //Declare variables
    private var user: String? = null
    private var serial: String? = null
    private var ip: String? = null
    private var contra: String? = null
    private var cd: ConnectionDetector? = null
    private var mIsBackgroundWhite = false
    private lateinit var mContext: Context
    private val Text1 = ""
    private val Text2 = ""
    /**
     * Time in milliseconds of the last back press that showed the exit Snackbar. It starts at 0,
     * so the first press at the first page always shows the Snackbar rather than closing.
     */
    private var exitTime: Long = 0
    /**
     * Assigned in onCreate before loadUrl, so every client callback finds it set. The callbacks
     * still dereference it with !!, so it must not be cleared while the WebView can report
     * progress.
     */
    var progressBar: ProgressBar? = null
    private lateinit var dayNightTools: DayNightTools
    private lateinit var prefs: Prefs
    val dataBundle = Bundle()
    var cont = 0
    private lateinit var websiteModel: WebsiteModel
    private lateinit var url: String
    private var websiteid = 0
    var actionBar: ActionBar? = null
    private lateinit var dbHelper: DbHelper
    /**
     * Set only on the M-to-before-R path just before permissions are requested. This lets the
     * permission callback take a shot only when the screenshot item asked. It is cleared before
     * the shot, so a later grant does not repeat it.
     */
    private var screenshotactive: Boolean = false
    private lateinit var binding: ActivityWebviewBinding

    // Requests the permissions needed for the screenshot and takes it once they are granted
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    )
    { permissions ->

        // The result of the last permission in the map decides
        var granted = false
        // Each pair is logged, and granted is overwritten on every step. For example, if the map
        // ends with a denied entry, granted is false even when the earlier entries were granted.
        permissions.entries.forEach{

            Log.e("DEBUG", "${it.key} = ${it.value}")
            granted = it.value
        }
        if (screenshotactive && granted) {
            screenshotactive = false
            makeScreenshot()
        }
    }

    companion object {

        private const val PER_WRITE_STORAGE = 35
    }
    /**
     * setColorTheme has to run before the binding inflates the layout, because setTheme does not
     * restyle views that already exist. The lint suppression covers turning JavaScript on further
     * down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this

        dayNightTools = DayNightTools(this)
        // The colour theme here and the status bar colour below are both applied only outside
        // night mode.
        if (!dayNightTools.NightModeActive()) {
            setColorTheme()
        }
        prefs = Prefs(mContext)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cd = ConnectionDetector(mContext)
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar
        if (!dayNightTools.NightModeActive()) {
            setStatusbar()
        }

        supportActionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        websiteid = if (intent.hasExtra("websiteid")) {
            val extras = intent.extras
            extras!!.getInt("websiteid")
        }else -1
        dbHelper = DbHelper(this)
        // A missing extra becomes -1. An id with no row gives an empty WebsiteModel, not null.
        websiteModel = dbHelper.getWebsitebyID(websiteid)
        url = websiteModel.weblink
        actionBar!!.title = websiteModel.name
        progressBar = findViewById<ProgressBar>(R.id.progressBar1)
        // The range 0 to 100 matches what WebChromeClient.onProgressChanged reports, so setValue
        // can pass each value through unchanged.
        progressBar!!.max = 100
        //Set permission for cookie
        if (prefs.getAllowCookies()) {
            //Allow third party cookies
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(binding.webview01, true)
        } else {
            // Refusal is set explicitly rather than left at the default, so the AllowCookies
            // preference decides in both directions. The setting is per WebView, applied to
            // webview01 on the shared CookieManager.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(binding.webview01, false)
        }
            // Both clients are inner classes, so they can reach progressBar and this activity's
            // startActivity.
            binding.webview01.webViewClient = myWebClient()

        binding.webview01.setWebChromeClient(MyWebChromeClient())
        if (dayNightTools.NightModeActive()) {
            //to turn on dark mode
            try {
                // The feature is checked first because WebSettingsCompat.setForceDark throws when
                // FORCE_DARK is unsupported. The catch absorbs any other failure, so the page
                // still loads.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        binding.webview01.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // These settings are applied before loadUrl, so the first page already runs with
        // JavaScript and DOM storage. useWideViewPort together with loadWithOverviewMode zooms out
        // to fit the page width.
        binding.webview01.settings.javaScriptEnabled = true
        binding.webview01.settings.builtInZoomControls = true
        binding.webview01.settings.displayZoomControls = false
        binding.webview01.settings.databaseEnabled = true
        binding.webview01.settings.domStorageEnabled = true
        binding.webview01.settings.useWideViewPort = true
        binding.webview01.settings.loadWithOverviewMode = true
        binding.webview01.settings.pluginState = WebSettings.PluginState.ON
        binding.webview01.loadUrl(url)

        binding.webview01.settings.setSupportZoom(true)
        binding.webview01.settings.builtInZoomControls = true
        binding.webview01.settings.displayZoomControls = false

        // Progress starts at zero here, and the chrome client raises it as the load proceeds.
        progressBar!!.progress = 0

    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(ua.com.obderex.foldernotebook.R.menu.menu_show_website, menu)
        return true
    }

    /**
     * Each handled branch consumes the click by yielding true. Any id not listed here goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Click action
        return when (item.itemId) {
            R.id.printweb -> {
                // Prints whatever page the WebView shows at that moment, not necessarily the
                // stored weblink.
                PrintTools.createWebPrintJob(binding.webview01, mContext)
                return true
            }
            R.id.share ->{
                shareURL()
                return true
            }
            // There are three paths by platform level. Where Permissions.writePermissionoverR
            // holds, the shot is taken immediately on both branches. From M up to before R,
            // missing permissions are requested first, and the callback finishes the job through
            // screenshotactive. Below M there are no runtime permissions, so the shot is taken
            // directly.
            R.id.screenshot -> {
                if (Permissions.writePermissionoverR(this)){
                    Log.e(
                        "Foldernotes",
                        " Permission is true because >= R"
                    )
                    if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                        makeScreenshot()
                    } else {
                        makeScreenshot()
                    }
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)){
                    if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                        screenshotactive = true
                        // The launcher was registered as a field initializer, before the activity
                        // starts, because registerForActivityResult requires that.
                        requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                    } else {
                        makeScreenshot()
                    }
                } else
                {
                    makeScreenshot()
                }
                return true
            }
            R.id.sharepicture -> {
                sharePicture()
                return true
            }
            R.id.finish -> {
                finish()
                // Called after finish so that closing uses a fade instead of the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }
            // Passes the loaded model's id rather than the raw extra, along with startmode "edit"
            // and the flag comesfromwshowwebsite. This screen then closes, so the edit screen
            // replaces it instead of stacking on top.
            ua.com.obderex.foldernotebook.R.id.edit -> {
                val intent = Intent(mContext, ActivityEditWebsite::class.java)
                intent.putExtra("websiteid", websiteModel.id)
                    .putExtra("startmode", "edit")
                    .putExtra("comesfromwshowwebsite", "yes")
                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }
            android.R.id.home -> {
                //beak the journey if back button is pressed
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }
             ua.com.obderex.foldernotebook.R.id.goback -> {//Возврат на предыдущую страничку
                // Works like onBackPressed, except that with no history left it closes at once
                // instead of asking for a second press.
                if (binding.webview01.canGoBack()) {
                    progressBar!!.visibility = View.VISIBLE
                    progressBar!!.progress = 0
                    binding.webview01.goBack()
                } else {
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                true
            }
            R.id.refresh -> {//Обновить страничку в браузере
                // Reloads through JavaScript inside the page, so it depends on JavaScript having
                // been enabled in onCreate. The bar is shown at zero right away, before
                // onPageStarted does the same.
                binding.webview01.loadUrl("javascript:window.location.reload( true )")
                progressBar!!.visibility = View.VISIBLE
                progressBar!!.progress = 0
                true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
    private fun showToast(s: String) {
        Toast.makeText(applicationContext, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Receives 0 to 100 from MyWebChromeClient, which fits the max set in onCreate.
     */
    fun setValue(progress: Int) {
        this.progressBar!!.progress = progress
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * Shares the URL the WebView currently shows, which can differ from the stored weblink after
     * the user navigates. createChooser shows the app picker every time instead of using a default
     * app.
     */
    private fun shareURL() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, binding.webview01.url)
        startActivity(Intent.createChooser(sendIntent, resources.getString(ua.com.obderex.foldernotebook.R.string.share)))
    }


    /**
     * Only forwards load progress to setValue; showing and hiding the bar is left to myWebClient.
     */
    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            setValue(newProgress)
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * While the WebView has history, each press goes back one page and resets the bar for the
     * coming load. Only at the first page does the two-press exit check run.
     */
    override fun onBackPressed() {
        if (binding.webview01.canGoBack()) {
            progressBar!!.visibility = View.VISIBLE
            progressBar!!.progress = 0
            binding.webview01.goBack()
        } else doExitApp()
    }
    /**
     * Two presses within 2000 ms close the activity. For example, a press at t=10000 with exitTime
     * 0 shows the Snackbar and stores 10000. A press at 11500 gives a difference of 1500, which is
     * not above 2000, so finish runs. A press at 12500 instead gives 2500 and shows the Snackbar
     * again.
     */
    fun doExitApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Snackbar.make(binding.webviewsnakbar, R.string.press_again_exit_app, Snackbar.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else finish()
    }
    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent status flag cleared, or
     * the window ignores statusBarColor.
     */
    fun setStatusBarColor(color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }
    @SuppressLint("ResourceType")
    private fun setColorTheme() {
        // Maps the stored index 0 to 19 to a style. Any value outside that range leaves the
        // current theme unchanged. The indices must stay in the same order as the colour table in
        // setStatusbar.
        when(Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")){
            0 -> { setTheme(ua.com.obderex.foldernotebook.R.style.PinkTheme) }
            1 -> setTheme(ua.com.obderex.foldernotebook.R.style.IndigoTheme)
            2 -> setTheme(ua.com.obderex.foldernotebook.R.style.PurpleTheme)
            3 -> setTheme(ua.com.obderex.foldernotebook.R.style.DeepPurpleTheme)
            4 -> setTheme(ua.com.obderex.foldernotebook.R.style.RedTheme)
            5 -> setTheme(ua.com.obderex.foldernotebook.R.style.BlueTheme)
            6 -> setTheme(ua.com.obderex.foldernotebook.R.style.LightBlueTheme)
            7 -> setTheme(ua.com.obderex.foldernotebook.R.style.CyanTheme)
            8 -> setTheme(ua.com.obderex.foldernotebook.R.style.TealTheme)
            9 -> setTheme(ua.com.obderex.foldernotebook.R.style.GreenTheme)
            10 -> setTheme(ua.com.obderex.foldernotebook.R.style.LightGreenTheme)
            11 -> setTheme(ua.com.obderex.foldernotebook.R.style.LimeTheme)
            12 -> setTheme(ua.com.obderex.foldernotebook.R.style.YellowTheme)
            13 -> setTheme(ua.com.obderex.foldernotebook.R.style.AmberTheme)
            14 -> setTheme(ua.com.obderex.foldernotebook.R.style.OrangeTheme)
            15 -> setTheme(ua.com.obderex.foldernotebook.R.style.DeepOrangeTheme)
            16 -> setTheme(ua.com.obderex.foldernotebook.R.style.BrownTheme)
            17 -> setTheme(ua.com.obderex.foldernotebook.R.style.GreyTheme)
            18 -> setTheme(ua.com.obderex.foldernotebook.R.style.BlueGreyTheme)
            19 -> setTheme(ua.com.obderex.foldernotebook.R.style.BlackWhiteTheme)
        }
    }

    private fun setStatusbar(){
        // Uses the same COLOR_THEME index as setColorTheme, so each number must name the dark
        // colour of the same theme. A value outside 0 to 19 leaves the status bar colour
        // untouched.
        val colortheme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")

        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1)
        when(colortheme){
            0 -> { setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.pinkColorPrimaryDark)) }
            1 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.colorPrimaryDark))
            2 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.purpleColorPrimaryDark))
            3 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.deepPurpleColorPrimaryDark))
            4 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.redColorPrimaryDark))
            5 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.bluePrimaryDark))
            6 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.lightBluePrimaryDark))
            7 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.cyanPrimaryDark))
            8 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.tealColorPrimaryDark))
            9 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.greenColorPrimaryDark))
            10 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.lightGreenColorPrimaryDark))
            11 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.limeColorPrimaryDark))
            12 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.yellowColorPrimaryDark))
            13 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.amberColorPrimaryDark))
            14 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.orangeColorPrimaryDark))
            15 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.deepOrangeColorPrimaryDark))
            16 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.brownColorPrimaryDark))
            17 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.greyColorPrimaryDark))
            18 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.blueGreyColorPrimaryDark))
            19 -> setStatusBarColor(ContextCompat.getColor(this, ua.com.obderex.foldernotebook.R.color.blackWhiteColorPrimaryDark))
        }
    }
    // here we write code for capture the
    // view and store it as a image
    fun makeScreenshot() {
        // From P on, the bitmap arrives through the callback of PictureTools.getBitmapFromView and
        // is saved there. Below P, the view's drawing cache is copied instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            PictureTools.getBitmapFromView(binding.webview01, this)
            { bitmap-> /* save bitmap here */
                PictureTools.saveImageBitmapMediastore(bitmap, mContext)
            }
        }
        else{
            // drawingCache is filled only while caching is enabled, so both calls must come before
            // the copy is taken.
            binding.webview01.isDrawingCacheEnabled = true
            binding.webview01.buildDrawingCache(true)

            val bitmap = Bitmap.createBitmap(binding.webview01.drawingCache)
            PictureTools.saveImageBitmapMediastore(bitmap, mContext)
        }
        // The success toast is shown on both paths without checking the result of the save.
        Toasty.success(mContext, resources.getString(ua.com.obderex.foldernotebook.R.string.webview_screenshot_in_gallery), Toast.LENGTH_SHORT).show()
    }

    /**
     * Captures the page the same way as makeScreenshot but hands the bitmap to
     * PictureTools.createAndShareBitmap. On the pre-P path, the drawing cache is switched off
     * again once the copy exists.
     */
    fun sharePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            PictureTools.getBitmapFromView(binding.webview01, this)
            { bitmap-> /* share bitmap here */
                PictureTools.createAndShareBitmap(bitmap!!, mContext)
            }
        }
        else{
            binding.webview01.isDrawingCacheEnabled = true
            binding.webview01.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(binding.webview01.drawingCache)
            binding.webview01.isDrawingCacheEnabled = false
            PictureTools.createAndShareBitmap(bitmap, mContext)
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network it returns false.
     */
    fun isConnectedNetwork(): Boolean {
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connMgr.activeNetworkInfo != null) {
            val info = connMgr.activeNetworkInfo
            if (info!!.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Decides which links leave the app and shows or hides the shared progress bar as pages load.
     */
    inner class myWebClient: WebViewClientCompat() {
        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            // Runs for every page start, redirects included, so the bar reappears at zero. It is
            // hidden again in onPageFinished or the four-argument onReceivedError.
            progressBar!!.visibility = View.VISIBLE
            progressBar!!.progress = 0
        }

        //Email link shouldOverrideUrlLoading
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true stops the WebView from loading the URL itself. mailto links go to a
            // mail app through ACTION_SENDTO. The share: and whatsapp: schemes, and any URL
            // containing facebook.com or twitter.com anywhere, go out through ACTION_VIEW. Because
            // the test is a substring match, a query string that merely mentions facebook.com also
            // leaves the app. Every other URL returns false and loads in place.
            if (url.startsWith("mailto:")) {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            }
            else if (url.startsWith("share:")){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            else if (url.startsWith("whatsapp:")){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
                // open facebook.com or twitter.com links outside the app
            else if (url.contains("facebook.com") || url.contains("twitter.com")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } else {
                return false
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the bar once loading ends; the chrome client may already have set it to 100.
            progressBar!!.visibility = View.GONE
        }
        /**
         * This is the older four-argument error callback. It hides the bar, whereas the
         * request-based overload below only defers to the superclass and leaves the bar as it is.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            progressBar!!.visibility = View.GONE
        }
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The handler is neither told to proceed nor to cancel
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onSafeBrowsingHit(
            view: WebView,
            request: WebResourceRequest,
            threatType: Int,
            callback: SafeBrowsingResponseCompat
        ) {
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }

    }

}
