/*
 * Works in three steps: the constructor shows a blocking spinner, doInBackground deletes any
 * earlier picture at image and writes the new copy through PictureTools, and onPostExecute closes
 * the spinner and reports the new path.
 */
package ua.com.obderex.foldernotebook.imagetools

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import java.io.File

/**
 * Saves a reduced copy of a picture, as SaveImageTaskJava does but without showing it in a view,
 * and hands the new path to [imageSavedInterface] on success.
 */
class SaveImageTask(
    private val imageSavedInterface: ImageSavedInterface,
    private val mContext: Context,
    private val selectedImage: Uri,
    private var image: String,
    private val resizeit: Boolean,
    private val rotate: Boolean
) : AsyncTask<Void, Void, Boolean>() {

    private var mProgressDialog: ProgressDialog? = null

    /**
     * The dialog appears as soon as the task is built, before execute; if it cannot be shown, the
     * error is only logged.
     */
    init {
        try {
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog!!.setMessage("Saving image please wait !")
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
        } catch (e: Exception) {
            Log.e("Saving image failed", " " + e.toString())
        }
    }

    override fun doInBackground(vararg voids: Void?): Boolean {
        return try {
            try {
                // The old file is deleted before the new one is saved, so a failed save leaves no
                // picture and image empty.
                if (!TextUtils.isEmpty(image)) {
                    val file = File(image)
                    if (file.exists()) file.delete()
                }
            } catch (e: Exception) {
                Log.e("File delete error", e.toString())
            }
            image = PictureTools.saveImageLowerQuality(selectedImage, mContext, resizeit, rotate)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            image = ""
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        // On failure the listener is never called.
        if (result) {
            imageSavedInterface.onSavedImage(image)
        }
    }
}
