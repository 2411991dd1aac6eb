package ua.com.obderex.foldernotebook

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.setColorTheme

/**
 * The main screen that every unlock path opens. The colour theme is applied before the content
 * view, as setColorTheme requires, unless night mode is active.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DayNightTools(this).NightModeActive()) setColorTheme.setColorTheme(this)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
    }

    companion object {
        private var toolbar: Toolbar? = null

        /** Shows [title] (and [subtitle], none when null) in the main screen's toolbar. */
        @JvmStatic
        fun overrideActionBar(title: String, subtitle: String?) {
            toolbar?.title = title
            toolbar?.subtitle = subtitle
        }

        /** The main screen shows no floating buttons yet, so there is nothing to hide. */
        @JvmStatic
        fun hideAllFloatButtons() {
        }
    }
}
