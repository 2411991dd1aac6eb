/*
 * Gates entry to MainActivity behind the password returned by Application.getUserPassword(). The
 * user gets through when that password is empty, when the typed text equals it (on the button or
 * on every edit), when biometric authentication succeeds, or when the device credential screen
 * returns RESULT_OK. Every success path starts MainActivity, finishes this activity, fades, and
 * cancels and resets the shared rotatesplash animation. onCreate sets up the full-screen window
 * and binding and then calls initapp, which chooses between bypass, biometric prompt and keyboard
 * type.
 */
package ua.com.obderex.foldernotebook

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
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
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor

import java.util.concurrent.Executor

import ua.com.obderex.Application
import ua.com.obderex.foldernotebook.databinding.SigninBinding
import ua.com.obderex.foldernotebook.tools.Preferences

class LockActivity : AppCompatActivity() {
    private var mContext: Context? = null
    /**
     * Stored password read in initapp; an empty value means no lock is set.
     */
    private var match = ""
    private val mIsBackgroundWhite = false
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private var drawerheader: View? = null
    private lateinit var signinBinding: SigninBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        signinBinding = SigninBinding.inflate(getLayoutInflater())
        setContentView(signinBinding.root)
        mContext = this
        // One full turn about the view centre every 800 ms, repeated until a success path cancels
        // it.
        rotatesplash.setDuration(800)
        rotatesplash.repeatCount = Animation.INFINITE
        signinBinding.loginbutton.setOnClickListener {
            // Exact string match, e.g. stored "1234" and typed "1234" opens MainActivity; "1234 "
            // does not.
            if (signinBinding.passwordnew.text.toString() == Application.getUserPassword()) {
                val intent = Intent(this@LockActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                rotatesplash.cancel()
                rotatesplash.reset()
            }
        }
        // Falls back to the device lock screen credential.
        signinBinding.pinlogin.setOnClickListener { enterPinCode() }
        initapp()
    }

    fun initapp() {
        changeStatusBarColor()
        //set-up fingerprint authentication
        match = Application.getUserPassword()
        // The biometric prompt shows only on API 23+ with a password set and BIOMETRIC_SUCCESS;
        // the listed failure codes are only logged, and any other code is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (match != "") {
                val biometricManager = BiometricManager.from(this)
                when (biometricManager.canAuthenticate()) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        activatebiometric()
                        Log.d("MY_APP_TAG", "App can authenticate using biometrics.")
                    }
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Log.e(
                        "MY_APP_TAG",
                        "No biometric features available on this device."
                    )
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Log.e(
                        "MY_APP_TAG",
                        "Biometric features are currently unavailable."
                    )
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        Log.e(
                            "MY_APP_TAG",
                            "The user hasn't associated " +
                                    "any biometric credentials with their account."
                        )
                    }
                }
            }
        }
        if (match != "") {
            // Digits with an optional decimal part: "1234" or "12.5" get a numeric password
            // keyboard, "12a" gets a text password keyboard.
            val n = "\\d+(?:\\.\\d+)?".toRegex()
            if (n.matches(match)) {
                signinBinding.passwordnew.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                signinBinding.passwordnew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        // No password: skip the lock and open MainActivity at once; otherwise watch the field for
        // the correct password.
        if (match.length == 0) {
            val intent = Intent(this@LockActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            rotatesplash.cancel()
            rotatesplash.reset()
        } else signinBinding.passwordnew.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, so the screen unlocks as soon as the last correct character is
            // typed, without pressing the button.
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (signinBinding.passwordnew.text.toString() == Application.getUserPassword()) {
                    val intent = Intent(this@LockActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    rotatesplash.cancel()
                    rotatesplash.reset()
                }
            }

            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            public override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Requires API 21+, where statusBarColor exists.
     */
    fun changeStatusBarColor() {
        val window = this.window

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence
        // the flag first.
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * Maps COLOR_THEME values 0 to 19 to translucent header colours; any other value leaves the
     * background unchanged.
     */
    private fun setHeaderTheme() {
        val context = this@LockActivity
        when (Preferences.getSettingsFromPreferences(context, "COLOR_THEME")) {
            0 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.colorPinkTrans))
            1 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.colorPrimaryTrans))
            2 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.purpleColorPrimaryTrans))
            3 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.deepPurpleColorPrimaryTrans))
            4 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.redColorPrimaryTrans))
            5 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.bluePrimaryTrans))
            6 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.lightBluePrimaryTrans))
            7 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.cyanPrimaryTrans))
            8 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.tealColorPrimaryTrans))
            9 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.greenColorPrimaryTrans))
            10 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.lightGreenColorPrimaryTrans))
            11 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.limeColorPrimaryTrans))
            12 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.yellowColorPrimaryTrans))
            13 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.amberColorPrimaryTrans))
            14 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.orangeColorPrimaryTrans))
            15 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.deepOrangeColorPrimaryTrans))
            16 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.brownColorPrimaryTrans))
            17 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.greyColorPrimaryTrans))
            18 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.blueGreyColorPrimaryTrans))
            19 -> drawerheader!!.setBackgroundColor(getColor(context, R.color.blackWhiteColorPrimaryTrans))
        }
    }

    private fun activatebiometric() {
        // Main executor, so the callbacks run on the UI thread, where starting activities and
        // showing toasts belong.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including the cancel button, only reach super; the user stays here and
                // can still type the password or use the PIN.
                public override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }

                public override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    val intent = Intent(this@LockActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    rotatesplash.cancel()
                    rotatesplash.reset()
                }

                // A rejected biometric only shows a toast; the activity stays open.
                public override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(applicationContext, "Authentication failed", Toast.LENGTH_SHORT).show()
                }
            })
        // A negative button text is required when device credentials are not allowed, or build()
        // throws.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.biometrick_login) + " " + resources.getString(R.string.app_name))
            .setNegativeButtonText(resources.getString(R.string.dlg_btn_cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    fun enterPinCode() {
        val keyguardManager = this.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Without a secure lock screen the PIN button does nothing.
        if (keyguardManager.isKeyguardSecure) {
            //If you have secure lock screen for your device showing
            val intent =
                keyguardManager.createConfirmDeviceCredentialIntent(
                    getString(R.string.enter_system_code_title),
                    getString(R.string.enter_system_code_summary)
                )
            // INTENT_AUTHENTICATE tags the request so onActivityResult can recognise the reply.
            startActivityForResult(intent, INTENT_AUTHENTICATE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // System code was accepted
        if (requestCode == INTENT_AUTHENTICATE && resultCode == RESULT_OK) {
            val intent = Intent(this@LockActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            rotatesplash.cancel()
            rotatesplash.reset()
        }
    }

    companion object {
        /**
         * A single instance shared by all LockActivity instances, spinning 0 to 360 degrees about
         * its own centre (0.5, 0.5).
         */
        val rotatesplash =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        private const val INTENT_AUTHENTICATE = 9504
        val PERMISSION_WRITE_STORAGE = 29
    }
}
