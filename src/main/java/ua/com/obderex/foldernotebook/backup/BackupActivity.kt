/*
 * Shows the backup screen, styled from stored preferences, with two buttons that start a remote
 * save or a remote restore. onCreate applies the stored colour theme and status bar colour only
 * when night mode is off, then wires the buttons. Each button stores its direction in isBackup
 * before calling RemoteBackup.connectToDrive. onActivityResult handles a successful sign-in by
 * repeating that call with the same isBackup, so the chosen direction carries across the sign-in
 * round trip. The up arrow in the action bar closes the screen.
 */
package ua.com.obderex.foldernotebook.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.databinding.ActivityBackupBinding
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.DayNightTools

class BackupActivity : AppCompatActivity(), Constants {
    private var mIsBackgroundWhite = false
    private var dayNightTools: DayNightTools? = null
    private var remoteBackup: RemoteBackup? = null
    private lateinit var mContext: Context
    private lateinit var activityBackupBinding: ActivityBackupBinding
    private var actionBar: ActionBar? = null
    private var localBackup: LocalBackup? = null
    /**
     * Direction of the last request: true for sending a backup, false for fetching one. It is a
     * field, not a local, so onActivityResult can resume in the same direction after sign-in
     * returns.
     */
    private var isBackup = true
    private val BACKUP_WRITE_REQUEST_CODE = 9505
    private var writebackupffile: Uri? = null
    private val RESTORE_IMPORT_REQUEST_CODE = 9506
    private var importbackupfile: Uri? = null
    private val PERMISSION_ACTIVATE_BACKUP = 9507
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = baseContext
        dayNightTools = DayNightTools(this)
        // setTheme only affects views inflated after it, so this must run before the binding is
        // inflated below. In night mode the stored colour theme is skipped entirely.
        if (!dayNightTools!!.NightModeActive()) {
            setColorTheme()
        }
        activityBackupBinding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(activityBackupBinding.root)
        // Skipped in night mode, like the theme step above, so the status bar keeps its default
        // colour there.
        if (!dayNightTools!!.NightModeActive()) {
            setStatusbar()
        }
        setSupportActionBar(activityBackupBinding.toolbar)
        actionBar = supportActionBar
        // These calls act on the toolbar just installed as the support action bar. The up arrow
        // they enable is handled in onOptionsItemSelected.
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Both helpers are built once per onCreate from this activity. The listeners below reach
        // the remote one through the same instance each time.
        remoteBackup = RemoteBackup(this)
        localBackup = LocalBackup(this)
        // Each button sets isBackup first, because a sign-in triggered by connectToDrive is
        // resumed later from this field.
        activityBackupBinding.sendbackup.setOnClickListener {
            isBackup = true
            remoteBackup!!.connectToDrive(isBackup)
        }

        activityBackupBinding.getbackup.setOnClickListener {
            isBackup = false
            remoteBackup!!.connectToDrive(isBackup)
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful sign-in the same request is retried with the stored isBackup. A
        // cancelled or failed sign-in ends the flow with no message.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            Log.i(TAG, "Sign in request code")
            if (resultCode == RESULT_OK) {
                remoteBackup!!.connectToDrive(isBackup)
            }
        } else if (requestCode == REQUEST_CODE_CREATION && resultCode == RESULT_OK) {
            Log.i(TAG, "Backup successfully saved.")
            Toast.makeText(this, "Backup successufly loaded!", Toast.LENGTH_SHORT).show()
        }
    }

    fun setStatusBarColor(color: Int) {
        val window = window
        // statusBarColor is only drawn when the window draws system bar backgrounds and
        // translucent status is off. That is why both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    private fun setColorTheme() {
        // Maps the stored COLOR_THEME index 0 to 19 onto a style; for example, 5 gives BlueTheme.
        // Any other value leaves the activity's default theme in place.
        when (Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")) {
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
            else -> {
            }
        }
    }

    private fun setStatusbar() {
        // Reads the same COLOR_THEME index as setColorTheme, so the status bar gets the dark shade
        // of the chosen theme. For example, 1 gives IndigoTheme there and colorPrimaryDark here.
        // Unknown indexes leave the status bar unchanged.
        val theme = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(
            mContext,
            "IS_BACKGROUND_WHITE",
            1
        )
        when (theme) {
            0 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.pinkColorPrimaryDark
                )
            )
            1 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                )
            )
            2 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.purpleColorPrimaryDark
                )
            )
            3 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.deepPurpleColorPrimaryDark
                )
            )
            4 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.redColorPrimaryDark
                )
            )
            5 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.bluePrimaryDark
                )
            )
            6 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightBluePrimaryDark
                )
            )
            7 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.cyanPrimaryDark
                )
            )
            8 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.tealColorPrimaryDark
                )
            )
            9 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.greenColorPrimaryDark
                )
            )
            10 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightGreenColorPrimaryDark
                )
            )
            11 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.limeColorPrimaryDark
                )
            )
            12 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.yellowColorPrimaryDark
                )
            )
            13 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.amberColorPrimaryDark
                )
            )
            14 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.orangeColorPrimaryDark
                )
            )
            15 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.deepOrangeColorPrimaryDark
                )
            )
            16 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.brownColorPrimaryDark
                )
            )
            17 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.greyColorPrimaryDark
                )
            )
            18 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.blueGreyColorPrimaryDark
                )
            )
            19 -> setStatusBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.blackWhiteColorPrimaryDark
                )
            )
            else -> {
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            // android.R.id.home is the up arrow enabled in onCreate. The item still goes on to
            // super, and any exception is printed and reported as not handled.
            if (item.itemId == android.R.id.home) {
                finish()
            }
            super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Request codes that onActivityResult compares against incoming results.
     */
    companion object {
        private const val TAG = "Google Drive Activity"
        val REQUEST_CODE_SIGN_IN = 0
        val REQUEST_CODE_OPENING = 1
        val REQUEST_CODE_CREATION = 2
        val REQUEST_CODE_PERMISSIONS = 2
    }
}
