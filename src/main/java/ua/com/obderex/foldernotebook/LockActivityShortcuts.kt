/*
 * Gates a home-screen shortcut launch behind the app password before passing it on to
 * MainActivity. onCreate records which shortcut extra arrived in startintent, and initapp then
 * reads the stored password. If the password is empty, the launch is forwarded at once. Otherwise
 * the user can unlock by typing the password (on each keystroke or with the button), by the
 * biometric prompt, or through the device credential screen, and each of these paths calls
 * startmethod. startmethod starts MainActivity with an extra that matches the shortcut, saves the
 * shortcut name in Prefs, finishes this screen with a fade, and stops the shared rotatesplash
 * animation.
 */
package ua.com.obderex.foldernotebook

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import ua.com.obderex.Application
import ua.com.obderex.foldernotebook.databinding.SigninBinding
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.Prefs

class LockActivityShortcuts : AppCompatActivity() {
    private lateinit var mContext: Context
    private lateinit var signinBinding: SigninBinding
    private var drawerheader: View? = null
    private  lateinit var prefs: Prefs
    private var mIsBackgroundWhite = false
    /**
     * Cached copy of the app password, filled in initapp; it decides whether biometrics are
     * offered, which keyboard type is used and whether the lock is skipped.
     */
    private var match: String = ""
    /**
     * Shortcut name taken from the incoming extras; when it stays empty or has no branch in
     * startmethod, the else branch opens plain MainActivity.
     */
    private var startintent: String = ""

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: PromptInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        signinBinding = SigninBinding.inflate(layoutInflater)
        setContentView(signinBinding.root)
        prefs = Prefs(this)
        mContext = this@LockActivityShortcuts
        signinBinding.pinlogin.setOnClickListener { v: View? ->
            enterPinCode()
        }
        // The checks run in sequence and each overwrites startintent, so the last matching extra
        // wins; for example, an intent carrying both shortcutshoppinglist and shortcutcalculator
        // yields "shortcutcalculator". "shortcutchecklist" has no branch in startmethod, so it
        // lands in the else case.
        val receivedIntent= intent
        if (receivedIntent != null) {
            if (receivedIntent.hasExtra("shortcutshoppinglist")) {
                Log.e("Intent has", "shortcutshoppinglist");
                startintent = "shortcutshoppinglist"
            }
            if (receivedIntent.hasExtra("shortcutvoicerecorder")) {
                Log.e("Intent has", "shortcutvoicerecorder");
                startintent = "shortcutvoicerecorder"
            }
            if (receivedIntent.hasExtra("shortcutchecklist")) {
                Log.e("Intent has", "shortcutchecklist");
                startintent = "shortcutchecklist"
            }
            if (receivedIntent.hasExtra("shortcutcalculator")) {
                Log.e("Intent has", "shortcutcalculator");
                startintent = "shortcutcalculator"
            }
        }
        // Configures the companion-level animation as endless 800 ms turns; every branch of
        // startmethod cancels and resets it on the way out.
        rotatesplash.duration = 800
        rotatesplash.repeatCount = Animation.INFINITE

        signinBinding.loginbutton.setOnClickListener {
            // Reads the password from Application again instead of using match, so the button
            // compares against the current stored value.
            if(signinBinding.passwordnew.text.toString() == Application.getUserPassword()) {
                startmethod(startintent)
            }
        }
        initapp()
    }

    fun initapp() {
        changeStatusBarColor()

        match = Application.getUserPassword()

        // Biometrics are tried only on API 23 and above and only when a password exists.
        // BIOMETRIC_SUCCESS shows the prompt straight away, while the other results only log,
        // leaving the typed password and device PIN as the ways to unlock.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && match.isNotEmpty()) {
            val biometricManager = BiometricManager.from(this)
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    activatebiometric()
                    Log.d("MY_APP_TAG", "App can authenticate using biometrics.")
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    Log.e("MY_APP_TAG", "No biometric features available on this device.")
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    Log.e("MY_APP_TAG", "Biometric features are currently unavailable.")
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    Log.e("MY_APP_TAG", "The user hasn't associated " +
                            "any biometric credentials with their account.")

                }

            }
        }

        if(match != "")
            // A password of digits with an optional decimal part, such as "1234" or "12.5", gets a
            // numeric password keypad with a decimal point; anything else, such as "ab12", gets a
            // masked text field. When the password is empty, this step is skipped.
            if(match.matches(("\\d+(?:\\.\\d+)?").toRegex())) {
                signinBinding.passwordnew.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                signinBinding.passwordnew.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        // With no password set, the shortcut is forwarded during onCreate and the lock screen
        // finishes without waiting for input.
        if(match.isEmpty()) {
            startmethod(startintent)
        } else {
            signinBinding.passwordnew.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Unlocks as soon as the field equals the password, so the login button is not
                // needed; a partial entry such as "12" for "1234" does nothing.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if(signinBinding.passwordnew.text.toString() == Application.getUserPassword()) {
                        startmethod(startintent)
                    }
                }
            })
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor assignment to take
     * effect, so the transparent bar shows the layout behind it.
     */
    fun changeStatusBarColor() {
        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setHeaderTheme() {
        // Maps the stored COLOR_THEME index 0 to 19 to a translucent colour for drawerheader; any
        // other value leaves its background unchanged.
        when (Preferences.getSettingsFromPreferences(this, "COLOR_THEME")) {
            0 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.colorPinkTrans))
            1 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.colorPrimaryTrans))
            2 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.purpleColorPrimaryTrans))
            3 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.deepPurpleColorPrimaryTrans))
            4 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.redColorPrimaryTrans))
            5 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.bluePrimaryTrans))
            6 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.lightBluePrimaryTrans))
            7 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.cyanPrimaryTrans))
            8 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.tealColorPrimaryTrans))
            9 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.greenColorPrimaryTrans))
            10 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.lightGreenColorPrimaryTrans))
            11 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.limeColorPrimaryTrans))
            12 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.yellowColorPrimaryTrans))
            13 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.amberColorPrimaryTrans))
            14 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.orangeColorPrimaryTrans))
            15 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.deepOrangeColorPrimaryTrans))
            16 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.brownColorPrimaryTrans))
            17 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.greyColorPrimaryTrans))
            18 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.blueGreyColorPrimaryTrans))
            19 -> drawerheader!!.setBackgroundColor(ContextCompat.getColor(this,  R.color.blackWhiteColorPrimaryTrans))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only logs the outcome for PERMISSION_WRITE_STORAGE. An empty grantResults array counts
        // as denied, and other request codes are ignored.
        if (requestCode == PERMISSION_WRITE_STORAGE) if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Granted")
            Log.i("Restart", "Restarting application")
        } else {
            Log.e("Permission", "Denied")
        }
    }

    /**
     * Each branch assigns a new Intent to the activity's intent property, with an extra keyed by
     * the shortcut name (for example "shortcutcalculator" carries "calculator"), and then records
     * that name through prefs.setShortcutValue. The else branch starts MainActivity with no extra
     * and stores an empty string. overridePendingTransition comes after finish so that the fade
     * applies to this screen closing.
     */
    fun startmethod(start: String) {
        when(start) {
            "shortcutshoppinglist" -> {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("shortcutshoppinglist", "startshoppinglist");
                startActivity(intent);
                Log.e("Notesapp", " opening shoppinglist ");
                prefs.setShortcutValue("shortcutshoppinglist")
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                rotatesplash.cancel()
                rotatesplash.reset()
            } "shortcutvoicerecorder" -> {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("shortcutvoicerecorder", "voicerecord");
            Log.e("Notesapp", " opening voicerecorder ");
            startActivity(intent);
            prefs.setShortcutValue("shortcutvoicerecorder")
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            rotatesplash.cancel()
            rotatesplash.reset()
        } "shortcutnewnote" -> {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("shortcutnewnote", "newnote");
            startActivity(intent);
            prefs.setShortcutValue("shortcutnewnote")
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            rotatesplash.cancel()
            rotatesplash.reset()
        } "shortcutcalculator" -> {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("shortcutcalculator", "calculator");
            startActivity(intent);
            prefs.setShortcutValue("shortcutcalculator")
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            rotatesplash.cancel()
            rotatesplash.reset()
        } else -> {
            startActivity(Intent(this,MainActivity::class.java))
            prefs.setShortcutValue("")
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            rotatesplash.cancel()
            rotatesplash.reset()
        }
        }
    }

    ////////////////////////// fingerprint launching methods ////////////////////////

    private fun activatebiometric() {

        // The main-thread executor makes the callbacks run on the UI thread, where startmethod
        // starts activities and finishes this one.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this@LockActivityShortcuts, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including a tap on the cancel button, only call super, so the prompt
                // closes and the password and PIN options stay available.
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)

                }

                // A recognised biometric forwards the recorded shortcut just as a correct password
                // would.
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    startmethod(startintent)
                }

                // Called for a biometric that is read but does not match; the prompt stays open
                // for another try while the toast reports the miss.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(applicationContext, "Authentication failed",
                        Toast.LENGTH_SHORT)
                        .show()
                }
            })

        // The negative button text is required by BiometricPrompt when device credentials are not
        // allowed; without it, build() would throw.
        promptInfo = PromptInfo.Builder()
            .setTitle(resources.getString(R.string.biometrick_login) + " " + resources.getString(R.string.app_name))
            .setNegativeButtonText(resources.getString(R.string.dlg_btn_cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)

    }

    /**
     * Opens the system lock-screen confirmation only when the device has a secure keyguard;
     * otherwise tapping pinlogin has no effect. The result returns to onActivityResult under
     * INTENT_AUTHENTICATE.
     */
    fun enterPinCode() {
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (km.isKeyguardSecure) {
            val intent = km.createConfirmDeviceCredentialIntent(
                getString(R.string.enter_system_code_title),
                getString(R.string.enter_system_code_summary))
            startActivityForResult(intent, INTENT_AUTHENTICATE)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK means the user confirmed the device PIN, pattern or password, which unlocks
        // the shortcut just like the app password does.
        if (requestCode == INTENT_AUTHENTICATE &&
            resultCode == RESULT_OK){
            startmethod(startintent)
        }
    }

    companion object {
        /**
         * Request code that links the confirm-credential result back in onActivityResult.
         */
        private const val INTENT_AUTHENTICATE = 9504
        val PERMISSION_WRITE_STORAGE = 29
        /**
         * Rotates a full turn around the view's centre (0.5 of its own width and height). Because
         * it sits in the companion object, one animation instance is shared by all instances of
         * this activity.
         */
        val rotatesplash = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f)

        /**
         * Returns true below API 23 or when context is null, and also when no permissions are
         * passed. Otherwise it returns false at the first permission that is not granted; for
         * example, one granted and one denied permission gives false.
         */
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null ) {
                for (permission in permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
