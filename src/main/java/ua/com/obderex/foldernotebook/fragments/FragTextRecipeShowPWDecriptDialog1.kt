package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.crypt.CryptManager

internal class FragTextRecipeShowPWDecriptDialog1 constructor(private val userInput : EditText, private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val password = userInput.text.toString()
        if (!TextUtils.isEmpty(password)) {
            val oldencryptedtext =
                recipe.mEditTextRecipe!!.text.toString()
            // strip the encryption start and end markers
            val oldencryptedcontent = oldencryptedtext
                .replace("<STARTENCRYPTING>", "")
                .replace("<ENDENCRYPTING>", "")
            val decrypttext = CryptManager
                .decrypt(CryptManager.getEncryptedPass(password),
                    oldencryptedcontent)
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
            builder.setCancelable(false)
                .setPositiveButton(R.string.yes_string,
                    FragTextRecipeShowPWDecriptDialog1OnClickBuilder1(recipe))
                .setNegativeButton(R.string.string_no, FragTextRecipeShowPWDecriptDialog1OnClickBuilder2(recipe, oldencryptedtext))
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
                FragTextRecipeShowPWDecriptDialog1OnClick1(recipe))
            builder.create().show()
        }
    }
 }
