/*
 * Edits one note row of tableRecipe. newInstance puts the note and folder ids into the arguments;
 * onCreateView loads title, text and image and keeps title and text in savedTitle and savedText as
 * the last stored state. save writes only when the fields differ from that state, inserting a row
 * for a new note and adopting its id so later saves update it. The top-level dialog listeners hold
 * the fragment and rewrite mEditTextRecipe in place, wrapping cipher text in markers and keeping
 * the field read-only while it holds them.
 */
package ua.com.obderex.foldernotebook.fragments

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.brararix.notesdiary.speaktext.SpeakOutText
import java.io.File

import ua.com.obderex.Application
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.crypt.CryptManager
import ua.com.obderex.foldernotebook.databinding.FragTextRecipeBinding
import ua.com.obderex.foldernotebook.helpers.DbHelper
import ua.com.obderex.foldernotebook.pdfimport.ImportPdf

/**
 * The note editor: title and text of one tableRecipe row, or of a new note in the folder it was
 * opened from. The note is saved when the editor is left (if autosave is on) or from the menu; the
 * menu also encrypts, decrypts, reads aloud and imports a PDF's text.
 */
class FragTextRecipe : Fragment() {

    /**
     * Public so the dialog listeners below can reach the editor; set in onCreateView, so the !!
     * uses need the view to exist.
     */
    var mEditTextRecipe: EditText? = null
    private var binding: FragTextRecipeBinding? = null
    /**
     * -1 stands for a note not yet stored; save replaces it with the new row's id.
     */
    private var noteId = -1L
    /**
     * Title and text as last read from or written to the database; save compares against these to
     * skip writes when nothing changed.
     */
    private var savedTitle = ""
    private var savedText = ""
    private var speakOutText: SpeakOutText? = null

    /**
     * Registered as a property initializer, because result launchers have to be registered before
     * the fragment is created. A cancelled picker gives a null uri and adds nothing; otherwise the
     * PDF's text is appended after the current text.
     */
    private val pdfPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) mEditTextRecipe!!.append(ImportPdf.importPdfText(uri, requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws IllegalStateException when the fragment has no arguments, so it
        // has to be created through newInstance, which sets them.
        noteId = requireArguments().getLong(ARG_NOTE_ID)
        speakOutText = SpeakOutText(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragTextRecipeBinding.inflate(inflater, container, false)
        binding = b
        mEditTextRecipe = b.editTextRecipe
        var image: String? = null
        // Only a stored note is read, with its id as a bound argument; if no row matches, the
        // fields stay empty and no image is shown.
        if (noteId != -1L) {
            DbHelper.init(requireContext()).readableDatabase.rawQuery(
                "SELECT recipe_title, recipe, image FROM tableRecipe WHERE _id = ?", arrayOf(noteId.toString())).use { c ->
                if (c.moveToFirst()) {
                    // Null columns become empty strings, so save's comparison treats a null text
                    // like an empty field.
                    savedTitle = c.getString(0) ?: ""
                    savedText = c.getString(1) ?: ""
                    image = c.getString(2)
                }
            }
        }
        b.editTitleRecipe.setText(savedTitle)
        b.editTextRecipe.setText(savedText)
        if (Application.getAutoLinkActive()) b.editTextRecipe.addTextChangedListener(LinkifyWebUrls())
        // Encrypted text stays read-only until it is decrypted.
        if (savedText.contains("<STARTENCRYPTING>")) {
            b.editTextRecipe.isFocusableInTouchMode = false
            b.editTextRecipe.isFocusable = false
        }
        if (image.isNullOrEmpty()) b.imageRecipe.visibility = View.GONE
        else b.imageRecipe.setImageURI(if (image!!.startsWith("content://")) Uri.parse(image) else Uri.fromFile(File(image!!)))
        return b.root
    }

    override fun onPause() {
        super.onPause()
        // Autosave runs on every pause, which covers leaving the editor; save itself skips
        // unchanged notes.
        if (Application.getEnableAutosafe()) save()
    }

    override fun onDestroy() {
        super.onDestroy()
        speakOutText?.destroy()
    }

    /** Writes title and text to tableRecipe when they changed, with lastedit set to now. */
    fun save() {
        val b = binding ?: return
        val title = b.editTitleRecipe.text.toString()
        val text = b.editTextRecipe.text.toString()
        // Unchanged fields mean no write, so lastedit keeps the time of the last real edit.
        if (title == savedTitle && text == savedText) return
        val values = ContentValues()
        values.put("recipe_title", title)
        values.put("recipe", text)
        values.put(DbHelper.RECIPE_TABLE__LASTEDIT, System.currentTimeMillis())
        val db = DbHelper.init(requireContext()).writableDatabase
        // A new note gets its folder from the arguments. insert returns the new row id, e.g. 42,
        // and later saves update row 42; SQLiteDatabase.insert returns -1 on failure, which leaves
        // the note counted as new.
        if (noteId == -1L) {
            values.put("category_id", requireArguments().getLong(ARG_FOLDER_ID))
            noteId = db.insert("tableRecipe", null, values)
        } else {
            db.update("tableRecipe", values, "_id = ?", arrayOf(noteId.toString()))
        }
        // The baseline moves to the written values, so saving again without edits does nothing.
        savedTitle = title
        savedText = text
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_note, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_note -> save()
            R.id.action_encrypt -> showPWDialog()
            R.id.action_decrypt -> showPWDecriptDialog()
            R.id.action_speak -> speakOutText!!.speakOut(mEditTextRecipe!!.text.toString())
            // The MIME type array limits the document picker to PDF files.
            R.id.action_import_pdf -> pdfPicker.launch(arrayOf("application/pdf"))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Asks for the password that encrypts the note's text. */
    fun showPWDialog() {
        val input = passwordInput()
        AlertDialog.Builder(requireActivity()).setTitle(R.string.menu_encrypt).setView(input)
            .setPositiveButton(android.R.string.ok, EncryptListener(input, this))
            .setNegativeButton(R.string.dlg_btn_cancel, DismissListener())
            .show()
    }

    /** Asks for the password that decrypts the note's text. */
    fun showPWDecriptDialog() {
        val input = passwordInput()
        AlertDialog.Builder(requireActivity()).setTitle(R.string.menu_decrypt).setView(input)
            .setPositiveButton(android.R.string.ok, DecryptListener(input, this))
            .setNegativeButton(R.string.dlg_btn_cancel, DismissListener())
            .show()
    }

    private fun passwordInput(): EditText {
        val input = EditText(requireContext())
        // The password variation masks typed characters; it only takes effect combined with
        // TYPE_CLASS_TEXT.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        input.setHint(R.string.enter_password)
        return input
    }

    companion object {
        private const val ARG_NOTE_ID = "note_id"
        private const val ARG_FOLDER_ID = "folder_id"

        /** The editor for note [noteId], or for a new note in folder [folderId] when [noteId] is -1. */
        @JvmStatic
        fun newInstance(noteId: Long, folderId: Long): FragTextRecipe {
            // The ids go into the arguments bundle, which the fragment keeps across recreation,
            // rather than into fields.
            val fragment = FragTextRecipe()
            fragment.arguments = Bundle().apply {
                putLong(ARG_NOTE_ID, noteId)
                putLong(ARG_FOLDER_ID, folderId)
            }
            return fragment
        }
    }
}

/**
 * After every edit, web URLs in the text are turned into link spans in place; attached only when
 * autolink was on as the editor was built.
 */
private class LinkifyWebUrls : TextWatcher {
     override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
     override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
     override fun afterTextChanged(s: Editable) {
        Linkify.addLinks(s, Linkify.WEB_URLS)
    }
 }

/**
 * On OK with a password, replaces the editor text with the cipher text wrapped in
 * <STARTENCRYPTING> and <ENDENCRYPTING> and then locks the field; the change reaches the database
 * only through save. With an empty password it shows an error whose retry button reopens the
 * password dialog.
 */
private class EncryptListener constructor(private val userInput : EditText, private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val password = userInput.text.toString()
        if (!TextUtils.isEmpty(password)) {
            val oldprivatetext =
                recipe.mEditTextRecipe!!.text.toString()
            // CryptManager.encrypt gets the key from getEncryptedPass(password) and the old plain
            // text; the markers let onCreateView lock a loaded note and tell DecryptListener what
            // to strip.
            val encrypttext = ("<STARTENCRYPTING>"
                    + CryptManager.encrypt(
                (CryptManager.getEncryptedPass(password)),
                oldprivatetext) +
                    "<ENDENCRYPTING>")
            recipe.mEditTextRecipe!!.setText(encrypttext)
            // Both focus flags are cleared so the cipher text cannot be edited by touch or
            // keyboard.
            recipe.mEditTextRecipe!!.isFocusableInTouchMode = false
            recipe.mEditTextRecipe!!.isFocusable = false
            recipe.hideKeyboard(userInput)
        } else {
            Log.d(password, "string is empty")
            val errorreason = recipe.getString(R.string.password_emtpy) + " \n" +
                    " \n" + recipe.getString(
                R.string.password_try_again)
            val builder =
                AlertDialog.Builder(recipe.activity!!)
            builder.setIcon(R.drawable.logosmall)
            builder.setTitle(R.string.dialog_error)
            builder.setMessage(errorreason)
            builder.setNegativeButton(R.string.dlg_btn_cancel, null)
            builder.setPositiveButton(R.string.dialog_retry,
                RetryEncryptListener(recipe))
            builder.create().show()
        }
    }
 }

private class RetryEncryptListener constructor(private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        recipe.showPWDialog()
    }
 }

private class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
 }

/**
 * On OK with a password, strips the markers, decrypts with the key from
 * getEncryptedPass(password), puts the result in the editor and asks whether to keep it. The
 * editor stays locked until the user answers yes.
 */
private class DecryptListener constructor(private val userInput : EditText, private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val password = userInput.text.toString()
        if (!TextUtils.isEmpty(password)) {
            // The marked text is kept whole so RestoreEncryptedListener can put it back unchanged.
            val oldencryptedtext =
                recipe.mEditTextRecipe!!.text.toString()
            // strip the encryption start and end markers
            val oldencryptedcontent = oldencryptedtext
                .replace("<STARTENCRYPTING>", "")
                .replace("<ENDENCRYPTING>", "")
            val decrypttext = CryptManager
                .decrypt(CryptManager.getEncryptedPass(password),
                    oldencryptedcontent)
            // The decrypted text is shown at once, but the field is still non-focusable.
            recipe.mEditTextRecipe!!.setText(decrypttext)
            recipe.hideKeyboard(userInput)
            val dialogLayout = LayoutInflater.from(recipe.activity).inflate(
                R.layout.password_dialog_decrypt, null)
            val builder = AlertDialog.Builder(recipe.activity!!)
            builder.setView(dialogLayout)
            val messagetext = recipe.getString(R.string.decrypt_content_readable)
            val titelpwdialog = dialogLayout.findViewById<TextView>(R.id.titelpwdialog)
            val readabletext = dialogLayout.findViewById<TextView>(R.id.messagetext)
            val showdecrypttext = dialogLayout.findViewById<TextView>(R.id.showdecryptedtext)
            titelpwdialog.setText(R.string.content_decrypted)
            readabletext.text = messagetext
            showdecrypttext.text = decrypttext
            // Not cancelable, so back or an outside touch cannot close it; one of the two buttons
            // must run.
            builder.setCancelable(false)
                .setPositiveButton(R.string.yes_string,
                    KeepDecryptedListener(recipe))
                .setNegativeButton(R.string.string_no, RestoreEncryptedListener(recipe, oldencryptedtext))
            val alert = builder.create()
            alert.show()
        } else {
            Log.d(password, "Password field is empty")
            val errorreason = recipe.getString(R.string.password_emtpy) + " \n" +
                    " \n" + recipe.getString(
                R.string.password_try_again)
            val builder = AlertDialog.Builder(recipe.activity!!)
            builder.setTitle(R.string.dialog_error)
            builder.setMessage(errorreason)
            builder.setNegativeButton(recipe.resources.getString(R.string.dlg_btn_cancel),
                null)
            builder.setPositiveButton(R.string.dialog_retry,
                RetryDecryptListener(recipe))
            builder.create().show()
        }
    }
 }

private class RetryDecryptListener constructor(private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        recipe.showPWDecriptDialog()
    }
 }

/**
 * Unlocks the field; the decrypted text is written to the database by the next save.
 */
private class KeepDecryptedListener constructor(private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        recipe.mEditTextRecipe!!.isFocusableInTouchMode = true
        recipe.mEditTextRecipe!!.isFocusable = true
    }
 }

/**
 * Puts the marked cipher text back and relocks the field, leaving the note as it was before the
 * decrypt dialog.
 */
private class RestoreEncryptedListener constructor(private val recipe : FragTextRecipe, private val oldencryptedtext : String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        recipe.mEditTextRecipe!!.setText(oldencryptedtext)
        recipe.mEditTextRecipe!!.isFocusableInTouchMode = false
        recipe.mEditTextRecipe!!.isFocusable = false
    }
 }
