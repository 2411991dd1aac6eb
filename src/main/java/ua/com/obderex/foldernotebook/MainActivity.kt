package ua.com.obderex.foldernotebook

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.velbevex.notesapp.coolnote.utilskotlin.SharedPref

import ua.com.obderex.Application
import ua.com.obderex.foldernotebook.adapter.ListAdapter
import ua.com.obderex.foldernotebook.admobstuff.AdmobAdsAdaptive
import ua.com.obderex.foldernotebook.admobstuff.InterstitAdvertising
import ua.com.obderex.foldernotebook.constentstuff.CheckConsent
import ua.com.obderex.foldernotebook.databinding.FragListRecipeBinding
import ua.com.obderex.foldernotebook.databinding.FragTopCategoryBinding
import ua.com.obderex.foldernotebook.fragments.FragTextRecipe
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.model.ListData
import ua.com.obderex.foldernotebook.premiumversion.SubscriptionActivityMulti
import ua.com.obderex.foldernotebook.premiumversion.PremiumActivityAlt
import ua.com.obderex.foldernotebook.drawnew.MainActivityDrawNew
import ua.com.obderex.foldernotebook.impressum.PolicyActivity
import ua.com.obderex.foldernotebook.wordearch.WordSearchActivity
import ua.com.obderex.foldernotebook.recordings.activities.MainActivityRecords
import ua.com.obderex.foldernotebook.fragments.FragBackup
import ua.com.obderex.foldernotebook.syncgdriveservice.ActivityGdrive
import ua.com.obderex.foldernotebook.websites.WebsiteMainActivity
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.setColorTheme
import ua.com.obderex.foldernotebook.walkthrough.FragmentDataBindingComponent
import ua.com.obderex.foldernotebook.walkthrough.MainWalkthroughAdapter

/**
 * The main screen that every unlock path opens: the folders (tableMain) with the notes that have no
 * folder, or the notes (tableRecipe) of the folder opened; the drawer leads to the other screens. The
 * colour theme is applied before the content view, as setColorTheme requires, unless night mode is
 * active.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var drawer: DrawerLayout
    private lateinit var listFrame: FrameLayout
    private var adContainer: FrameLayout? = null
    private var interstitial: InterstitAdvertising? = null
    /** A note was opened since the list last showed: leaving it for the list shows the interstitial. */
    private var noteOpened = false

    /** The tableMain id of the folder shown; -1 shows the folder list. */
    private var folderId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DayNightTools(this).NightModeActive()) setColorTheme.setColorTheme(this)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawer = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        listFrame = findViewById(R.id.list_frame)
        fabs = listOf(findViewById(R.id.fab_add_folder), findViewById(R.id.fab_add_note))
        fabs[0].setOnClickListener { addFolder() }
        fabs[1].setOnClickListener { openNote(-1) }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                if (noteOpened) interstitial?.showInterstitial()
                noteOpened = false
                showList()
            }
        }
        folderId = savedInstanceState?.getLong(FOLDER_ID) ?: -1L
        showList()
        // A recreated screen gets its fragment back from the fragment manager, over the list.
        if (supportFragmentManager.backStackEntryCount > 0) {
            listFrame.visibility = View.GONE
            hideAllFloatButtons()
        }
        CheckConsent(this, this).initConsentCheck()
        prepareinterstitial()
        if (savedInstanceState == null) openShortcut(intent)
        val sharedPref = SharedPref(this)
        if (sharedPref.isFirstLaunch) {
            showWalkthrough()
            sharedPref.isFirstLaunch = false
        }
    }

    /** Back in front with no fragment over the list: the list is built anew from the database. */
    override fun onRestart() {
        super.onRestart()
        if (supportFragmentManager.backStackEntryCount == 0) showList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(FOLDER_ID, folderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (toolbar === findViewById(R.id.toolbar)) {
            toolbar = null
            fabs = emptyList()
        }
    }

    /** The extras LockActivityShortcuts puts on its intent open the screen of the shortcut. */
    private fun openShortcut(intent: Intent) {
        if (intent.hasExtra("shortcutnewnote")) openNote(-1)
        if (intent.hasExtra("shortcutshoppinglist")) startActivity(Intent(this, ShoppinglistFragmentActivity::class.java))
        if (intent.hasExtra("shortcutvoicerecorder")) startActivity(Intent(this, MainActivityRecords::class.java))
    }

    /** Fills the list frame with the folder list or the notes of the folder shown. */
    private fun showList() {
        listFrame.visibility = View.VISIBLE
        listFrame.removeAllViews()
        val rows = ArrayList<ListData>()
        val db = DbHelper.init(this).readableDatabase
        if (folderId == -1L) {
            db.rawQuery("SELECT _id, category, (SELECT COUNT(*) FROM tableRecipe WHERE category_id = tableMain._id)"
                    + " FROM tableMain ORDER BY category", null).use { c ->
                while (c.moveToNext()) rows.add(ListData(c.getInt(0), c.getString(1), "", 0, 0, c.getInt(2), "", 0))
            }
        }
        db.rawQuery("SELECT _id, recipe_title, recipe, image, lastedit FROM tableRecipe WHERE category_id = ?"
                + " ORDER BY lastedit DESC", arrayOf(folderId.toString())).use { c ->
            while (c.moveToNext())
                rows.add(ListData(c.getInt(0), c.getString(1), c.getString(2), 1, 0, 0, c.getString(3), c.getLong(4)))
        }
        val list: ListView
        val emptyText: TextView
        if (folderId == -1L) {
            val binding = FragTopCategoryBinding.inflate(layoutInflater, listFrame, true)
            list = binding.listTopCategory
            emptyText = binding.textEmptyTextTopcategory
            adContainer = binding.adViewContainer
        } else {
            val binding = FragListRecipeBinding.inflate(layoutInflater, listFrame, true)
            list = binding.listRecipe
            emptyText = binding.textEmptyTextListRecipe
            adContainer = binding.adViewContainer
        }
        list.adapter = ListAdapter(this, rows)
        emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        list.setOnItemClickListener { _, _, position, _ ->
            val row = rows[position]
            if (row.imgIcon == 0) openFolder(row.itemId.toLong(), row.listTitle) else openNote(row.itemId.toLong())
        }
        fabs[0].visibility = if (folderId == -1L) View.VISIBLE else View.GONE
        fabs[1].visibility = View.VISIBLE
        overrideActionBar(if (folderId == -1L) getString(R.string.app_name) else Application.getCategoryName(), null)
        prepareAdmobBanner()
    }

    private fun openFolder(id: Long, name: String) {
        folderId = id
        Application.setCategoryID(id)
        Application.setCategoryName(name)
        showList()
    }

    /** Opens the note [id] in the editor, or a new note in the folder shown when [id] is -1. */
    private fun openNote(id: Long) {
        noteOpened = true
        showFragment(FragTextRecipe.newInstance(id, folderId))
    }

    /** Shows [fragment] in the content frame over the list; back returns to the list. */
    private fun showFragment(fragment: Fragment) {
        listFrame.visibility = View.GONE
        hideAllFloatButtons()
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit()
    }

    private fun addFolder() {
        val input = EditText(this)
        input.setHint(R.string.folder_name)
        AlertDialog.Builder(this).setTitle(R.string.add_folder).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (input.text.isNotBlank()) {
                    val values = ContentValues()
                    values.put("category", input.text.toString())
                    DbHelper.init(this).writableDatabase.insert("tableMain", null, values)
                    showList()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The intro slides, shown once, on the first start after unlock. */
    private fun showWalkthrough() {
        val pager = ViewPager(this)
        pager.id = View.generateViewId()
        pager.adapter = MainWalkthroughAdapter(intArrayOf(R.layout.main_walkthrough_slider1, R.layout.main_walkthrough_slider2,
            R.layout.main_walkthrough_slider3, R.layout.main_walkthrough_slider4), this, FragmentDataBindingComponent(this))
        AlertDialog.Builder(this).setView(pager).setPositiveButton(R.string.walkthrough_done, null).show()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_notes -> {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                folderId = -1
                showList()
            }
            R.id.nav_premium -> startActivity(Intent(this, SubscriptionActivityMulti::class.java))
            R.id.nav_premium_onetime -> startActivity(Intent(this, PremiumActivityAlt::class.java))
            R.id.nav_drawing -> startActivity(Intent(this, MainActivityDrawNew::class.java))
            R.id.nav_shopping -> startActivity(Intent(this, ShoppinglistFragmentActivity::class.java))
            R.id.nav_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.nav_policy -> startActivity(Intent(this, PolicyActivity::class.java))
            R.id.nav_wordsearch -> startActivity(Intent(this, WordSearchActivity::class.java))
            R.id.nav_recorder -> startActivity(Intent(this, MainActivityRecords::class.java))
            R.id.nav_backup -> showFragment(FragBackup())
            R.id.nav_gdrive -> startActivity(Intent(this, ActivityGdrive::class.java))
            R.id.nav_websites -> startActivity(Intent(this, WebsiteMainActivity::class.java))
        }
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount == 0 && folderId != -1L) {
            folderId = -1
            showList()
        } else {
            super.onBackPressed()
        }
    }

    /** The banner in the list's ad container (hidden when purchased); CheckConsent calls it again after consent. */
    fun prepareAdmobBanner() {
        adContainer?.let { AdmobAdsAdaptive(this, it).prepareAdmobBanner() }
    }

    /** Loads the interstitial; CheckConsent calls it again after consent. */
    fun prepareinterstitial() {
        interstitial = InterstitAdvertising(this, this)
        interstitial!!.loadCallback()
    }

    /**
     * Copies the database file at [path] over the app's own (DbHelper.importDB). Its one caller,
     * ReceiveTextPicsActivity.showDialog, calls it on a new MainActivity, so it relies on the shared
     * DbHelper already existing.
     */
    fun restoreDatabase(path: String) {
        DbHelper.init(this).importDB(path)
    }

    companion object {
        private const val FOLDER_ID = "folder_id"
        private var toolbar: Toolbar? = null
        private var fabs: List<View> = emptyList()

        /** Sets the main screen's toolbar title and subtitle. */
        @JvmStatic
        fun overrideActionBar(title: String, subtitle: String?) {
            toolbar?.title = title
            toolbar?.subtitle = subtitle
        }

        /** Hides the add-folder and add-note buttons while another screen fills the content frame. */
        @JvmStatic
        fun hideAllFloatButtons() {
            fabs.forEach { it.visibility = View.GONE }
        }
    }
}
