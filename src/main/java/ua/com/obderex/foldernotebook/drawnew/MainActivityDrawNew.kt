/*
 * Hosts a finger-drawing screen whose canvas view does the actual drawing, while the activity
 * switches its modes, sizes and color, loads a background picture, and saves or shares the result.
 * Tool buttons route through menuOnClick, which changes the canvas erase flag and brush size and
 * highlights the active button. Toolbar items route through onOptionsItemSelected: saving goes
 * through checkPermission, then saveImage for a file name, then saveFile. Loading starts an image
 * picker whose result comes back in onActivityResult and is downsampled by decodeUri. Saving and
 * sharing both read the canvas drawing cache, so lifecycle callbacks and the New action discard it
 * to keep captures current.
 */
package ua.com.obderex.foldernotebook.drawnew

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.muddzdev.styleabletoast.StyleableToast

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.configs.Constants
import ua.com.obderex.foldernotebook.databinding.ActivityDrawBinding
import ua.com.obderex.foldernotebook.imagetools.PictureTools
import ua.com.obderex.foldernotebook.tools.Preferences
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.Tools
import ua.com.obderex.foldernotebook.utilskotlin.Permissions

import yuku.ambilwarna.AmbilWarnaDialog

class MainActivityDrawNew : AppCompatActivity(), Constants {
    private var binding: ActivityDrawBinding? = null
    /**
     * Current stroke color; it is also the starting color handed to the picker, and it is only
     * updated when the picker is confirmed with OK.
     */
    private var color = 0
    private var currPaint: ImageButton? = null
    private var smallBrush = 0f
    private var mediumBrush = 0f
    private var largeBrush = 0f
    private var mContext: Context? = null

    private var dayNightTools: DayNightTools? = null
    /**
     * Set from the IS_BACKGROUND_WHITE preference in setStatusbar, and only when night mode is
     * off.
     */
    private var mIsBackgroundWhite = false
    var toolbar: Toolbar? = null

    /**
     * File name without the extension; it pre-fills the save dialog and changes only after a save
     * succeeds.
     */
    private var curFileName: String? = null
    private var actionBar: ActionBar? = null

    /**
     * Highlight background for whichever of the brush and eraser buttons is active; the other
     * button is set to transparent.
     */
    private val select = "#FF999999"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        dayNightTools = DayNightTools(this)
        // The theme has to be applied before the layout is inflated, or the views will not pick up
        // its style; night mode keeps the default theme.
        if (!dayNightTools!!.NightModeActive()) {
            setColorTheme()
        }
        binding = ActivityDrawBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.btnBrush.setBackgroundColor(Color.parseColor(select))
        // Brush widths come from integer resources, and the canvas starts with the small one.
        smallBrush = resources.getInteger(R.integer.small_size).toFloat()
        mediumBrush = resources.getInteger(R.integer.medium_size).toFloat()
        largeBrush = resources.getInteger(R.integer.large_size).toFloat()
        binding!!.canvas.setBrushSize(smallBrush)
        // Saving, sharing and getBitmapnew all read the drawing cache, so it is switched on from
        // the start.
        binding!!.canvas.setDrawingCacheEnabled(true)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The status bar color follows the same preference index as the theme, and night mode
        // leaves it unchanged.
        if (!dayNightTools!!.NightModeActive()) {
            setStatusbar()
        }
    }

    /**
     * Chooses a branch by the clicked view's id, comparing it against the binding's New, Eraser
     * and Brush buttons; any other view does nothing.
     */
    fun menuOnClick(view: View) {
        if (view.id == binding!!.btnNew.id) {
            // New asks for confirmation first, because startNew wipes the strokes.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.drawnew)
            builder.setMessage(resources.getString(R.string.drawnew))
            builder.setPositiveButton(resources.getString(R.string.yes)
            ) { dialog, which ->
                //нажатие кнопки да
                binding!!.btnBrush.setBackgroundColor(Color.parseColor(select))
                // Confirming also puts the highlight back on the brush, turns erasing off and
                // paints a white background, which also replaces any picture loaded earlier.
                binding!!.btnEraser.setBackgroundColor(Color.TRANSPARENT)
                binding!!.canvas.startNew()
                binding!!.canvas.setErase(false)
                // The old cache is dropped and caching switched back on, so the next capture shows
                // the empty canvas.
                binding!!.canvas.destroyDrawingCache()
                binding!!.canvas.setBackgroundColor(ContextCompat.getColor(this@MainActivityDrawNew, R.color.white))
                binding!!.canvas.setDrawingCacheEnabled(true)
                dialog.dismiss()
            }
            builder.setNegativeButton(resources.getString(R.string.no)
            ) { dialog, which ->
                binding!!.canvas.setErase(false)
                dialog.cancel()
            }
            builder.show()
        } else if (view.id == binding!!.btnEraser.id) {
            // The eraser size dialog uses the same layout as the brush dialog, so both offer the
            // same three sizes.
            val dialog = Dialog(this)
            dialog.setTitle(resources.getString(R.string.drawnewerasersize))
            dialog.setContentView(R.layout.brush_size)
            dialog.show()
            val smallBtn = dialog.findViewById<ImageButton>(R.id.small)
            smallBtn.setOnClickListener { v ->
                binding!!.canvas.setErase(true)
                binding!!.canvas.setBrushSize(smallBrush)
                dialog.dismiss()
            }
            val mediumBtn = dialog.findViewById<ImageButton>(R.id.medium)
            mediumBtn.setOnClickListener { v ->
                binding!!.canvas.setErase(true)
                binding!!.canvas.setBrushSize(mediumBrush)
                dialog.dismiss()
            }
            val largeBtn = dialog.findViewById<ImageButton>(R.id.large)
            largeBtn.setOnClickListener { v ->
                binding!!.canvas.setErase(true)
                binding!!.canvas.setBrushSize(largeBrush)
                dialog.dismiss()
            }
            // Erase mode and the highlight change as soon as the dialog opens, so the eraser is
            // active even if the dialog is closed without choosing a size.
            binding!!.btnEraser.setBackgroundColor(Color.parseColor(select))
            binding!!.btnBrush.setBackgroundColor(Color.TRANSPARENT)
            binding!!.canvas.setErase(true)
        } else if (view.id == binding!!.btnBrush.id) {
            val dialog = Dialog(this)
            dialog.setTitle(resources.getString(R.string.drawnewbrushsize))
            dialog.setContentView(R.layout.brush_size)
            dialog.show()
            val smallBtn = dialog.findViewById<ImageButton>(R.id.small)
            smallBtn.setOnClickListener { v ->
                binding!!.canvas.setBrushSize(smallBrush)
                binding!!.canvas.setLastBrushSize(smallBrush)
                dialog.dismiss()
            }
            val mediumBtn = dialog.findViewById<ImageButton>(R.id.medium)
            mediumBtn.setOnClickListener { v ->
                binding!!.canvas.setBrushSize(mediumBrush)
                binding!!.canvas.setLastBrushSize(mediumBrush)
                dialog.dismiss()
            }
            val largeBtn = dialog.findViewById<ImageButton>(R.id.large)
            largeBtn.setOnClickListener { v ->
                binding!!.canvas.setBrushSize(largeBrush)
                binding!!.canvas.setLastBrushSize(largeBrush)
                dialog.dismiss()
            }
            // Choosing the brush turns erasing off and moves the highlight, even if the dialog is
            // then closed without picking a size.
            binding!!.btnBrush.setBackgroundColor(Color.parseColor(select))
            binding!!.btnEraser.setBackgroundColor(Color.TRANSPARENT)
            binding!!.canvas.setErase(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_drawneu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // Saving does not open its dialog directly; checkPermission decides whether a runtime
            // permission request comes first.
            R.id.menu_save -> {
                checkPermission()
                true
            }
            R.id.menu_share -> {
                shareImage()
                true
            }
            R.id.menu_colorpicker -> {
                pickColor()
                true
            }
            R.id.menu_load -> {
                // The first intent asks for an openable image with read, write and persistable
                // grant flags. If starting it throws, a plain chooser is tried. Both use the same
                // request code, so onActivityResult handles them the same way.
                try {
                    val chooseFileIntent = Intent(Intent.ACTION_VIEW)
                    chooseFileIntent.type = "image/*"
                    chooseFileIntent.action = Intent.ACTION_GET_CONTENT
                    chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    chooseFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    startActivityForResult(chooseFileIntent,PICTURE_CHOOSE_GALLERY)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICTURE_CHOOSE_GALLERY)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery request code with RESULT_OK is handled; a cancelled pick or a missing
        // data intent leaves the canvas unchanged.
        if (requestCode == PICTURE_CHOOSE_GALLERY && resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            val contentURI = data.data
            try {
                val takeFlags = data.flags
            } catch (e: Exception) {
                Log.e("Document", " persistable error picture choose gallery$e")
            }
            Log.e("Uri gallery is", " $contentURI")
            var bitmap: Bitmap? = null
            try {
                // A camera photo is sampled down, so a large one cannot exhaust memory.
                bitmap = decodeUri(contentURI!!)
            } catch (e: IOException) {
            }
            // The picture becomes the view background behind the strokes rather than part of them.
            // If decoding fails, both exceptions are swallowed and the canvas keeps its current
            // background.
            if (bitmap != null) {
                try {
                    val bitmapDrawable: Drawable = BitmapDrawable(resources, bitmap)
                    binding!!.canvas.setBackground(bitmapDrawable)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row for the given uri. A null uri or a
     * missing column throws, and the cursor is closed in every case.
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    private fun shareImage() {
        // Rebuilds the cache so the shared bitmap shows the strokes as they are now.
        binding!!.canvas.buildDrawingCache()
        val b = binding!!.canvas.getDrawingCache()
        PictureTools.createAndShareBitmap(b!!, mContext!!)
    }

    /**
     * Writes the bitmap as a PNG named with the current millisecond time into the app-specific
     * Pictures folder and returns a FileProvider uri for it. Returns null if the folder cannot be
     * created.
     */
    private fun getImageUri(b: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        val pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val outputDir: File = pictures!!
        if (!(outputDir.exists() || outputDir.mkdirs())) {
            return null
        }
        try {
            // Every file already in the folder is deleted first, so only the newest image is kept
            // there.
            if (outputDir.isDirectory) {
                val children = outputDir.list()
                for (i in children.indices) {
                    File(outputDir, children[i]).delete()
                }
            }
        } catch (e: Exception) {
        }
        val file = File(outputDir, System.currentTimeMillis().toString() + ".png")
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            b.compress(Bitmap.CompressFormat.PNG, 100, out)
            Log.e("writing", "share file")
        } catch (e: Exception) {
            Log.e(TAG, "getImageUri 1 " + e.message)
        } finally {
            // The finally block recycles b and destroys the canvas cache, so the caller must not
            // use the bitmap afterwards.
            try {
                binding!!.canvas.destroyDrawingCache() //Destroy the cache of the drawingView
                b.recycle()
                if (out != null) out.close()
            } catch (e: IOException) {
                Log.e(TAG, "getImageUri 2 " + e.message)
            }
        }
        return FileProvider.getUriForFile(this, AUTHORITY, file)
    }

    fun checkPermission() {
        /**
         * check permission
         */
        if (Permissions.writePermissionoverR(this)) {
            Log.e("Foldernotes", " Permission is true because >= R")
            // вначале проверяем разрешение ли вообще разрешение есть
            if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                saveImage()
            } else {
                // если разрешение уже есть то делаем всё остальное
                saveImage()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //  для версий от 23 до 29 (Android M до Android Q)
            if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                // The flag marks that the request came from a save, so the result callback knows
                // it should continue into saveImage.
                readwriteactive = true
                requestMultiplePermissions.launch(Permissions.PERMISSIONS)
            } else {
                saveImage()
            }
        } else {
            //нужно для версий Android меньше версии 23 (Android 6 Marshmallow)
            saveImage()
        }
    }

    /**
     * The launcher is registered as a field initializer, so it exists before the activity is
     * started, which registration requires. An empty result map leaves permissionIsTrue false, so
     * nothing is saved.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // the result of the last entry decides
            var permissionIsTrue = false
            for (entry: Map.Entry<String, Boolean> in it.entries) {
                Log.e("DEBUG", "${entry.key} = ${entry.value}")
                permissionIsTrue = entry.value
            }
            if (readwriteactive && permissionIsTrue) {
                readwriteactive = false
                saveImage()
            }
        }

    /**
     * Cleared after a granted result, so one request leads to at most one save dialog.
     */
    private var readwriteactive = false

    private fun saveImage() {
        val dialogView = layoutInflater.inflate(R.layout.save_file, null)
        val dialog: AlertDialog
        AlertDialog.Builder(this).apply {
            setTitle(resources.getString(R.string.save_file))
            val fileName = dialogView.findViewById<EditText>(R.id.file_name)
            fileName.setText(curFileName)
            setView(dialogView)
            // Null listeners here, with the OK click handler attached after show, keep the dialog
            // open when the name is empty or the save fails, because the default OK handling would
            // close it.
            setPositiveButton(R.string.common_dialog_ok, null)
            setNegativeButton(R.string.cancel, null)
            dialog = create()
            dialog.show()

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val value: String = fileName.text.toString()
                // trim leading and trailing characters <= ' '
                var st = 0
                var end = value.length - 1
                var leadingTrailing = false
                while (st <= end) {
                    val ch = if (!leadingTrailing) value[st] else value[end]
                    val match = ch <= ' '
                    if (!leadingTrailing) {
                        if (!match) {
                            leadingTrailing = true
                        } else {
                            st++
                        }
                    } else {
                        if (!match) break
                        end--
                    }
                }
                val newValue = value.subSequence(st, end + 1).toString()
                // An empty name shows a prompt and leaves the dialog open; otherwise ".png" is
                // added and the file is written.
                if (!newValue.isEmpty()) {
                    val newFileName = "$newValue.png"
                    // Only a save that returns true stores the name, shows the confirmation and
                    // closes the dialog; on failure the user can edit the name and try again.
                    if (saveFile(newFileName)) {
                        curFileName = newValue
                        Tools.showToast(applicationContext, R.string.picture_saved_gallery)
                        StyleableToast.Builder(mContext!!)
                            .text(resources.getString(R.string.picture_saved_gallery))
                            .textColor(Color.WHITE)
                            .backgroundColor(ContextCompat.getColor(mContext!!, R.color.materialred))
                            .length(Toast.LENGTH_SHORT)
                            .cornerRadius(5)
                            .show()
                        dialog.dismiss()
                    } else {
                        Tools.showToast(applicationContext, R.string.saving_error)
                    }
                } else {
                    Tools.showToast(applicationContext, R.string.enter_file_name)
                }
            }
        }
    }

    /**
     * Captures the canvas through its cache and passes the bitmap to
     * PictureTools.saveImageBitmapMediastore. Any exception is printed and reported as false.
     */
    private fun saveFile(fileName: String): Boolean {
        try {
            binding!!.canvas.buildDrawingCache()
            val b = binding!!.canvas.getDrawingCache()
            PictureTools.saveImageBitmapMediastore(b, this, fileName)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Opens the picker on the current color; Cancel changes nothing, and OK stores the color and
     * passes it to the canvas for new strokes.
     */
    fun pickColor() {

        val colorPickerDialogNeu = AmbilWarnaDialog(this,
            color, object : AmbilWarnaDialog.OnAmbilWarnaListener {
                override fun onCancel(dialog: AmbilWarnaDialog) {}
                override fun onOk(dialog: AmbilWarnaDialog, pickedColor: Int) {
                    color = pickedColor
                    binding!!.canvas.setColor(color)
                }
            })

        colorPickerDialogNeu.show()
    }

    /**
     * Returns the canvas drawing cache, which caching was switched on for in onCreate and after
     * New.
     */
    fun getBitmapnew(): Bitmap {
        return binding!!.canvas.drawingCache
    }

    /**
     * Makes two passes over the stream. The first reads only the bounds, and the second decodes
     * with a power-of-two sample size chosen so that neither side falls below 800.
     */
    private fun decodeUri(selectedImage: Uri): Bitmap? {
        // Decode image size
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        contentResolver.openInputStream(selectedImage).use { BitmapFactory.decodeStream(it, null, o) }

        // The new size we want to scale to
        val REQUIRED_SIZE = 800

        // Find the correct scale value. It should be the power of 2.
        var width_tmp = o.outWidth
        var height_tmp = o.outHeight
        var scale = 1
        // Example: 4000x3000 halves once to 2000x1500, and at the next step 1500/2=750 is under
        // 800, so the loop stops with scale 2. An image with a side under 1600 keeps scale 1.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break
            }
            width_tmp /= 2
            height_tmp /= 2
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        o2.inSampleSize = scale
        return contentResolver.openInputStream(selectedImage).use { BitmapFactory.decodeStream(it, null, o2) }
    }

    override fun onResume() {
        super.onResume()
        // Discarding the cache on resume and on pause makes the next capture rebuild it from the
        // current strokes.
        binding!!.canvas.destroyDrawingCache()
    }

    override fun onPause() {
        super.onPause()
        binding!!.canvas.destroyDrawingCache()
    }

    @Throws(IOException::class)
    private fun getBitmapFromUri(uri: Uri?): Bitmap {
        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri!!, "r")
        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor.close()
        return image
    }
    companion object {
        private const val TAG = "MainActivityDrawNew"
        private const val STORAGE_PERMISSION = 1
        private const val AUTHORITY = "androidx.multidex.fileprovider"
        private const val FILE_NAME = "saved-image.png"
        private const val FOLDER_NAME = "images"
        var avatarURI: Uri? = null
        /**
         * Request code shared by both picker intents and checked in onActivityResult.
         */
        private const val PICTURE_CHOOSE_GALLERY = 23
    }
    /**
     * Maps the COLOR_THEME preference index 0 to 19 onto a style; any other value keeps the
     * manifest theme. Index order must match setStatusbar.
     */
    private fun setColorTheme() {
        val pref = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")

        when (pref) {
            0 -> {
                setTheme(R.style.PinkTheme)
            }
            1 -> {
                setTheme(R.style.IndigoTheme)
            }
            2 -> {
                setTheme(R.style.PurpleTheme)
            }
            3 -> {
                setTheme(R.style.DeepPurpleTheme)
            }
            4 -> {
                setTheme(R.style.RedTheme)
            }
            5 -> {
                setTheme(R.style.BlueTheme)
            }
            6 -> {
                setTheme(R.style.LightBlueTheme)
            }
            7 -> {
                setTheme(R.style.CyanTheme)
            }
            8 -> {
                setTheme(R.style.TealTheme)
            }
            9 -> {
                setTheme(R.style.GreenTheme)
            }
            10 -> {
                setTheme(R.style.LightGreenTheme)
            }
            11 -> {
                setTheme(R.style.LimeTheme)
            }
            12 -> {
                setTheme(R.style.YellowTheme)
            }
            13 -> {
                setTheme(R.style.AmberTheme)
            }
            14 -> {
                setTheme(R.style.OrangeTheme)
            }
            15 -> {
                setTheme(R.style.DeepOrangeTheme)
            }
            16 -> {
                setTheme(R.style.BrownTheme)
            }
            17 -> {
                setTheme(R.style.GreyTheme)
            }
            18 -> {
                setTheme(R.style.BlueGreyTheme)
            }
            19 -> {
                setTheme(R.style.BlackWhiteTheme)
            }
        }
    }

    /**
     * Uses the same index as setColorTheme to pick each theme's dark primary color for the status
     * bar; values outside 0 to 19 leave the bar unchanged.
     */
    private fun setStatusbar() {
        val pref = Preferences.getSettingsFromPreferences(mContext, "COLOR_THEME")
        mIsBackgroundWhite = Preferences.getSettingsFromPreferences(mContext, "IS_BACKGROUND_WHITE", 1)

        when (pref) {
            0 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.pinkColorPrimaryDark))
            }
            1 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            }
            2 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.purpleColorPrimaryDark))
            }
            3 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepPurpleColorPrimaryDark))
            }
            4 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.redColorPrimaryDark))
            }
            5 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.bluePrimaryDark))
            }
            6 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightBluePrimaryDark))
            }
            7 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.cyanPrimaryDark))
            }
            8 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.tealColorPrimaryDark))
            }
            9 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.greenColorPrimaryDark))
            }
            10 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.lightGreenColorPrimaryDark))
            }
            11 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.limeColorPrimaryDark))
            }
            12 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.yellowColorPrimaryDark))
            }
            13 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.amberColorPrimaryDark))
            }
            14 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.orangeColorPrimaryDark))
            }
            15 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.deepOrangeColorPrimaryDark))
            }
            16 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.brownColorPrimaryDark))
            }
            17 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.greyColorPrimaryDark))
            }
            18 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.blueGreyColorPrimaryDark))
            }
            19 -> {
                setStatusBarColor(ContextCompat.getColor(this, R.color.blackWhiteColorPrimaryDark))
            }
        }
    }
    /**
     * statusBarColor only takes effect when the window draws the system bar backgrounds and the
     * translucent status flag is cleared, so both flags are set first.
     */
    fun setStatusBarColor(color: Int) {
        //Remove status bar translucency
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        //Set statusbar color
        window.statusBarColor = color
    }
}
