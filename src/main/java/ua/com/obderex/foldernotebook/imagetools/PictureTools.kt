package ua.com.obderex.foldernotebook.imagetools

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Pictures of notes, drawings and websites: reduced copies in the app's Foldernotes/ folder, copies
 * in the gallery (MediaStore) and sharing through the app's FileProvider.
 */
object PictureTools {
    /**
     * Writes a JPEG copy of the picture at [uri] into Foldernotes/ and returns its path. With [resize]
     * it is scaled as BitmapTools.decodeUri does; with [rotate] the EXIF orientation is applied.
     */
    fun saveImageLowerQuality(uri: Uri, context: Context, resize: Boolean, rotate: Boolean): String {
        var bitmap = BitmapTools(context).decodeUri(uri, resize)
        if (rotate) {
            val orientation = context.contentResolver.openInputStream(uri)!!.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees != 0f)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
        }
        val file = File(context.getExternalFilesDir("Foldernotes/"), System.currentTimeMillis().toString() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    /** Copies what [view] shows on [activity]'s window into a bitmap and hands it to [callback]. */
    fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap?) -> Unit) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        PixelCopy.request(activity.window, rect, bitmap, { result ->
            callback(if (result == PixelCopy.SUCCESS) bitmap else null)
        }, Handler(Looper.getMainLooper()))
    }

    /** Saves [bitmap] as a PNG named [fileName] in the gallery (MediaStore) and returns its Uri. */
    fun saveImageBitmapMediastore(bitmap: Bitmap?, context: Context, fileName: String = System.currentTimeMillis().toString() + ".png"): Uri? {
        if (bitmap == null) return null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** Writes [bitmap] into Foldernotes/ and opens the share sheet for it through the FileProvider. */
    fun createAndShareBitmap(bitmap: Bitmap, context: Context) {
        val file = File(context.getExternalFilesDir("Foldernotes/"), "share.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
