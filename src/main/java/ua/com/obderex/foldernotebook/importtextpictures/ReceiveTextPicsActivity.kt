/*
 * Receives text or an image shared from another app and files it as a new note in a folder the
 * user picks from a list. onCreate handles the incoming intent first. Shared text is stored in
 * Prefs at once. An image's stored string arrives later through onSavedImage, after SaveImageTask
 * finishes. The list shows each top-level folder followed by its subfolders. Tapping a row records
 * its id and kind, and the close button inserts a tableRecipe row from that choice and whatever
 * Prefs holds at that moment. Prefs are cleared and the screen closes after a successful insert.
 */
package ua.com.obderex.foldernotebook.importtextpictures

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.muddzdev.styleabletoast.StyleableToast
import java.io.IOException
import java.util.concurrent.Executor
import ua.com.obderex.foldernotebook.MainActivity
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.databinding.ActivityReceivetextsBinding
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.imagetools.ImageSavedInterface
import ua.com.obderex.foldernotebook.imagetools.ImageString
import ua.com.obderex.foldernotebook.imagetools.SaveImageTask
import ua.com.obderex.foldernotebook.model.RecipesList
import ua.com.obderex.foldernotebook.util.DayNightTools
import ua.com.obderex.foldernotebook.util.Prefs

/**
 * Serves as its own row-click listener and as the ImageSavedInterface handed to SaveImageTask, so
 * the saved-image result comes back to onSavedImage here.
 */
class ReceiveTextPicsActivity : AppCompatActivity() , ImageString, AdapterView.OnItemClickListener, ImageSavedInterface {
    private lateinit var activityReceivetextsBinding: ActivityReceivetextsBinding
    private var mContext: Context? = null
    private lateinit var prefs: Prefs
    private var mDbHelper: DbHelper? = null
    private var mDatabase: SQLiteDatabase? = null
    private var executor: Executor? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    private var drawerheader: View? = null
    /**
     * Flattened folder tree backing the list. Each map holds id_item, type_folder (0 for a folder,
     * 1 for a subfolder), an img drawable and a title_category or title_subcategory title. A list
     * position indexes this list directly.
     */
    private val data: ArrayList<Map<String, Any?>> = ArrayList()
    private lateinit var sAdapter: SimpleAdapter
    lateinit var spinnerCategories: List<String>
    private var folderlistview: ListView? = null
    private var categorySpinner: Spinner? = null
    private var recipeData: ArrayList<RecipesList>? = null
    /**
     * Stays -1 until a row is tapped, and savenewnote refuses to save while it is -1.
     */
    private var idCategory = -1
    private var match = ""
    private var typeFolder = 0
    private lateinit var dayNightTools: DayNightTools

    lateinit var cattest: ArrayList<String>

    private val selectedRow = -1
    private var mIsBackgroundWhite = false
    private var imageSavedInterface: ImageSavedInterface? = null
    private var imageString: ImageString? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before any setContentView call, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_receivetexts)
        activityReceivetextsBinding = ActivityReceivetextsBinding.inflate(layoutInflater)
        // The binding's root replaces the layout set just above, and every later view access goes
        // through the binding.
        setContentView(activityReceivetextsBinding.root)
        mContext = this
        mDbHelper = DbHelper.init(mContext!!)
        mDatabase = mDbHelper?.writableDatabase
        dayNightTools = DayNightTools(mContext!!)
        prefs = Prefs(mContext!!)
        // Both interface fields point at this activity, so SaveImageTask's callback reaches
        // onSavedImage on this instance.
        imageString = this
        imageSavedInterface = this
        getIntentstuf()
        activityReceivetextsBinding.closebutton.setOnClickListener {
            savenewnote()
        }
        initlistview()
    }

    fun getIntentstuf() {
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            // A new share replaces what an earlier one left unsaved.
            prefs.setReceivedText("")
            prefs.setReceiveUri("")
            if (Intent.ACTION_SEND == intent?.action) {
                if ("text/plain" == intent.type) {
                    handleSendText(intent)
                } else if (intent.type?.startsWith("image/") == true) {
                    handleSendImage(intent)
                } else if ("*/*" == intent.type) {
                    handleSendImage(intent)
                }
            } else if (Intent.ACTION_SEND_MULTIPLE == intent?.action) {
                if (intent?.type?.startsWith("image/") == true) {
                    handleSendMultipleImages(intent)
                }
            }
        }
    }

    /**
     * A missing EXTRA_TEXT leaves the pending text empty, and saveRecipe then falls back to the
     * default body.
     */
    private fun handleSendText(intent: Intent) {

        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            Log.e("Foldernotes", "receiving text")
            activityReceivetextsBinding.receivedtext.setText(sharedText)
            prefs.setReceivedText(sharedText)
        }
    }

    /**
     * The image is saved asynchronously, and its string reaches Prefs only when onSavedImage runs.
     * A caption sent as EXTRA_TEXT alongside the image is stored as the note text. If the note is
     * saved before the task reports back, the row is written with an empty image.
     */
    private fun handleSendImage(intent: Intent) {
        Log.e("Foldernotes", "receiving image")
        // The safe cast gives null when the extra is absent or not a Uri, and then no save task
        // starts.
        val imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        if (imageUri != null) {
            Log.e("Foldernotes", "receiving image not empty")
            SaveImageTask(
                imageSavedInterface!!,
                mContext!!,
                imageUri,
                imageUri.toString(),
                true,
                prefs.isRotateCampic()
            ).execute()
        }
        val sharedtext = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedtext != null) {
            Log.e("Foldernotes", "receiving text not empty")
            activityReceivetextsBinding.receivedtext.setText(sharedtext)
            prefs.setReceivedText(sharedtext)
        }

        val testuri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (testuri != null) {
            Log.e("Foldernotes", "test uri image is not emtpy")
        }
    }

    private fun handleSendMultipleImages(intent: Intent) {
        val imageUris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
    }

    private fun showDialog(context: Context, title: String, message: String,
                           pathFolder: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title).setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialogInterface, i ->
            try {
                MainActivity().restoreDatabase(pathFolder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { dialogInterface, i -> dialogInterface.cancel() }
        val dialog = builder.create()
        dialog.show()
    }





    /**
     * Stores the saved image's string so that the next saveRecipe call reads it from Prefs.
     */
    override fun onSavedImage(theimagestring: String) {
        prefs.setReceiveUri(theimagestring)
    }

    /**
     * Single-choice mode with the selector keeps the tapped folder highlighted, and categoryInList
     * then fills the rows.
     */
    fun initlistview() {
        activityReceivetextsBinding.folderlistview.isSelected = true
        activityReceivetextsBinding.folderlistview.choiceMode = ListView.CHOICE_MODE_SINGLE
        activityReceivetextsBinding.folderlistview
            .setSelector(R.drawable.list_color_selector)
        activityReceivetextsBinding.folderlistview.onItemClickListener = this
        activityReceivetextsBinding.folderlistview.requestFocus()
        categoryInList()
    }

    /**
     * The position indexes data directly because the adapter wraps that same list. For example,
     * tapping a subfolder row with id_item 7 and title Soups sets typeFolder to 1 and idCategory
     * to 7, and shows 'Soups'.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        typeFolder = data[position]["type_folder"] as Int
        idCategory = data[position]["id_item"] as Int
        val str_data: String = if (typeFolder == 0) {
            "'" + data[position]["title_category"] + "'"
        } else {
            "'" + data[position]["title_subcategory"] + "'"
        }
        activityReceivetextsBinding.selectedfolder.setText(str_data)


    }

    /**
     * Reads tableMain ordered by category, taking column 0 as the id and column 1 as the title.
     * Each folder row is followed at once by its subfolders. Folders A (id 1, subfolders x and y)
     * and B (id 2, none) give the rows A, x, y, B. Rows are appended to data, so each call adds to
     * whatever data already holds.
     */
    private fun categoryInList() {

        val cursor = mDatabase!!.query("tableMain", null, null, null,
            null, null, "category", null)
        var map: MutableMap<String, Any?>
        if (cursor != null) {
            //moving the cursor at the beginning.
            if (cursor.moveToFirst()) {
                do {
                    map = HashMap<String, Any?>()
                    map.put("title_category", cursor.getString(1))
                    map.put("id_item", cursor.getInt(0))
                    map.put("type_folder", 0)
                    if ((dayNightTools.NightModeActive() == true)) {
                        map.put("img", R.drawable.folderclosenight)
                    } else {
                        map.put("img", R.drawable.folderclosenew)
                    }
                    data.add(map)
                    subCategoryInList(cursor.getInt(0))
                } while (cursor.moveToNext())
            }
            //closing the cursor
            cursor.close()
        }


        // SimpleAdapter pairs keys with views only up to the length of `to`, so just the first
        // three keys are shown. id_item and type_folder stay in the map for onItemClick. A key
        // missing from a row, such as title_subcategory on a folder row, leaves that text view
        // blank.
        val from = arrayOf("title_category", "title_subcategory", "img", "id_item",
            "type_folder")
        val to = intArrayOf(R.id.textListDialogTitle, R.id.textListDialogSubTitle,
            R.id.imgTopCategory)


        sAdapter = SimpleAdapter(mContext, data, R.layout.format_list_dialog,
            from, to)
        activityReceivetextsBinding.folderlistview
            .adapter = sAdapter

    }

    /**
     * Appends subfolders whose parent_id matches, sorted by name, with column 0 as the id and
     * column 1 as the name. idParent is an Int, so it is concatenated into the SQL as a plain
     * number.
     */
    private fun subCategoryInList(idParent: Int) {

        var query = "SELECT * FROM " + "tableSubCat" +
                " WHERE parent_id=" + idParent + " ORDER BY name"
        val subCursor = mDatabase!!.rawQuery(query, null)
        var childMap: MutableMap<String, Any?>
        if (subCursor != null) {
            //moving the cursor at the beginning.
            if (subCursor.moveToFirst()) {
                do {
                    childMap = HashMap()
                    childMap.put("title_subcategory", subCursor.getString(1))
                    childMap.put("id_item", subCursor.getInt(0))
                    childMap.put("type_folder", 1)
                    if ((dayNightTools.NightModeActive() == true)) {
                        childMap.put("img", R.drawable.ic_folder_open_white_24dp)
                    } else {
                        childMap.put("img", R.drawable.ic_folder_open_black_24dp)
                    }

                    data.add(childMap)
                } while (subCursor.moveToNext())
            }
            //closing the cursor
            subCursor.close()
        }
    }

    /**
     * Saving is allowed only after a row has been tapped. Otherwise a red warning toast is shown,
     * and an IllegalStateException from the toast is caught and only printed.
     */
    fun savenewnote() {
        if (idCategory != -1) {
            saveRecipe(
                typeFolder,
                idCategory
            )
        } else {
            try {
                StyleableToast.Builder(mContext!!)
                    .text(resources.getString(R.string.folder_folder_not_select))
                    .iconStart(R.drawable.ic_info_icon)
                    .textColor(Color.WHITE)
                    .font(R.font.merriweather_regular)
                    .textSize(16f)
                    .backgroundColor(ContextCompat.getColor(mContext!!, R.color.materialred))
                    .length(Toast.LENGTH_SHORT)
                    .stroke(4, ContextCompat.getColor(mContext!!, R.color.black))
                    .gravity(Gravity.CENTER)
                    .cornerRadius(10)
                    .show()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }



    /**
     * A folder choice (typeFolder 0) with id 3 writes category_id 3 and sub_category_id -1. A
     * subfolder choice with id 7 writes category_id -1 and sub_category_id 7.
     */
    private fun saveRecipe(typeFolder: Int, idCategory: Int) {

        val values = ContentValues()
        when (typeFolder) {
            0 -> {
                values.put("category_id", idCategory)
                values.put("sub_category_id", -1)
            }
            1 -> {
                values.put("category_id", -1)
                values.put("sub_category_id", idCategory)
            }
        }

        // These string resources fill the title always, and fill the body when no text was
        // received.
        val defaulttitle = getString(R.string.text_recipe_no_title)
        val defaultbody = getString(R.string.text_recipe_no_text)


        values.put(
            "recipe_title",
            defaulttitle
        )


                // The pending text and image stay in prefs until an insert succeeds or a new share
                // arrives.
                if ((prefs.getReceivedText()!!.length != 0)) {
                    values.put(
                        "recipe",
                        prefs.getReceivedText()
                    )
                } else {
                    values.put(
                        "recipe",
                        defaultbody
                    )
                }
                // The image is written as an empty string when no image string has been stored,
                // for example after a text-only share.
                if ((prefs.getReceiveUri()!!.length != 0)) {
                    values.put(
                        "image",
                        prefs.getReceiveUri()
                    )
                } else {
                    values.put(
                        "image",
                        ""
                    )
                }

            // Edit time is stored as milliseconds since the epoch.
            values.put("lastedit", System.currentTimeMillis())

                // insert returns -1 on failure. In that case the prefs are kept, the activity
                // stays open and no message is shown.
                val newId = mDatabase!!.insert("tableRecipe", null, values)
                if (newId >= 0) {
                    try {
                        StyleableToast.Builder(mContext!!)
                            .text(resources.getString(R.string.success))
                            .iconStart(R.drawable.ic_info_icon)
                            .textColor(Color.WHITE)
                            .font(R.font.merriweather_regular)
                            .textSize(16f)
                            .backgroundColor(ContextCompat.getColor(mContext!!, R.color.green))
                            .length(Toast.LENGTH_SHORT)
                            .stroke(4, ContextCompat.getColor(mContext!!, R.color.black))
                            .gravity(Gravity.CENTER)
                            .cornerRadius(10)
                            .show()
                        // Clearing the pending values here keeps the next share or save from
                        // reusing this note's text and image.
                        prefs.setReceiveUri("")
                        prefs.setReceivedText("")
                        finish()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }



    }



    /**
     * The key constants carry the same strings as the literal map keys used in the list code
     * above.
     */
    companion object {
        private const val ID_ITEM = "id_item"
        private const val TITLE_CATEGORY = "title_category"
        private const val TITLE_SUBCATEGORY = "title_subcategory"
        private const val IMG = "img"
        private const val TYPE_FOLDER = "type_folder"
        /**
         * A single animation instance is shared by all instances; it makes a full 0 to 360 degree
         * turn about the view's centre (0.5 of its own width and height).
         */
        val rotatesplash = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        val PERMISSION_WRITE_STORAGE = 29
    }
}
