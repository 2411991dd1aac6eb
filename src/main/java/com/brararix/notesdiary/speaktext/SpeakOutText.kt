/*
 * Speaks text aloud through an Android TextToSpeech engine. The constructor starts the engine with
 * this object as its init listener, and onInit later sets lansupported after a successful start.
 * speakOut speaks non-empty text only once that flag is set. destroy stops and releases the engine
 * and is meant to be the last call on the object.
 */
package com.brararix.notesdiary.speaktext

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.Toast
import ua.com.obderex.foldernotebook.R
import java.util.Locale

class SpeakOutText(private val mContext: Context) : TextToSpeech.OnInitListener {
    private var spokenText: String? = null
    var tts: TextToSpeech
    private var lansupported: Boolean

    init {
        tts = TextToSpeech(mContext, this)
        lansupported = false
    }

    fun speakOut(gettext: String) {
        // Empty input speaks a fixed resource message even before onInit has run. Non-empty text
        // is dropped silently until lansupported is true. QUEUE_FLUSH replaces anything already
        // queued.
        if (gettext.length == 0) {
            tts.speak(
                mContext.getResources().getString(R.string.speaknotext),
                TextToSpeech.QUEUE_FLUSH,
                null,
                null
            )
        } else {
            if (lansupported) {
                tts.speak(gettext, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                val result = tts.isLanguageAvailable(Locale.getDefault())
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "TTS Language not supported")
                }
                lansupported = true
            } catch (ex: Exception) {
            }
        } else {
            // On a failed start lansupported stays false, so speakOut ignores all non-empty text
            // from then on.
            Toast.makeText(mContext, "TTS failed", Toast.LENGTH_LONG).show()
            Log.e("TTS", "Initilization Failed")
        }
    }

    fun destroy() {
        tts.stop()
        tts.shutdown()
    }
}
