/*
 * Shows a screen that promotes a word search game, with a toolbar whose home arrow goes back and a
 * button that opens the game's store listing; onCreate wires the layout, toolbar and click
 * handler, and a companion helper turns HTML strings into styled text for the running API level.
 */
package ua.com.obderex.foldernotebook.wordearch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.databinding.ActivityWordsearchBinding
import ua.com.obderex.foldernotebook.util.Tools

class WordSearchActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityWordsearchBinding
    private var actionBar: ActionBar? = null
    private var menu: Menu? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWordsearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar must be installed as the support action bar first, or supportActionBar would
        // be null and the !! calls below would throw.
        setSupportActionBar(binding.toolbar)
        actionBar = supportActionBar

        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setHomeButtonEnabled(true)


        actionBar!!.setTitle(getString(R.string.word_search_game_title))
        Tools.systemBarLolipop(this)


        binding.getfiledude.setOnClickListener {

            try {
                // The market scheme is handled by an installed store app; if none can take it,
                // startActivity throws ActivityNotFoundException and the catch opens the web
                // listing.
                val uri = "market://details?id=net.wordsearchgamefree.wortspielgratis".toUri()
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in the browser instead
                val uri = "https://play.google.com/store/apps/details?id=net.wordsearchgamefree.wortspielgratis".toUri()
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept for later access to the menu's items.
        this.menu = menu
        menuInflater.inflate(R.menu.menu_newsactivity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow triggers back navigation, then the call still falls through to super.
            android.R.id.home -> {onBackPressed()}
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * From API 24 (N) the flag overload is used; older devices fall back to the
         * single-argument form, whose deprecation warning is suppressed here.
         */
        @Suppress("DEPRECATION")
        fun fromHtml(html: String): Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
    }
}
