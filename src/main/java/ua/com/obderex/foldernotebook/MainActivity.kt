package ua.com.obderex.foldernotebook

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ua.com.obderex.foldernotebook.admobstuff.AdmobAdsAdaptive
import ua.com.obderex.foldernotebook.admobstuff.InterstitAdvertising
import ua.com.obderex.foldernotebook.constentstuff.CheckConsent

import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.setColorTheme

/**
 * The main screen that every unlock path opens. The colour theme is applied before the content
 * view, as setColorTheme requires, unless night mode is active.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var admobAdsAdaptive: AdmobAdsAdaptive
    private var interstitAdvertising: InterstitAdvertising? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DayNightTools(this).NightModeActive()) setColorTheme.setColorTheme(this)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        admobAdsAdaptive = AdmobAdsAdaptive(this, findViewById(R.id.ad_view_container))
        CheckConsent(this, this).initConsentCheck()
        prepareAdmobBanner()
        prepareinterstitial()
    }

    // CheckConsent calls these two again after its consent form is closed.
    fun prepareAdmobBanner() {
        admobAdsAdaptive.prepareAdmobBanner()
    }

    fun prepareinterstitial() {
        interstitAdvertising = InterstitAdvertising(this, this)
    }
}
