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
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    fun restoreDatabase(pathFolder: String) {}
}
