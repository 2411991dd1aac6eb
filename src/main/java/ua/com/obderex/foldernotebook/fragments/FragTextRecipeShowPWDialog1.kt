package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ua.com.obderex.foldernotebook.R
import ua.com.obderex.foldernotebook.crypt.CryptManager

internal class FragTextRecipeShowPWDialog1 constructor(private val userInput : EditText, private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        val password = userInput.text.toString()
        if (!TextUtils.isEmpty(password)) {
            val oldprivatetext =
                recipe.mEditTextRecipe!!.text.toString()
            val encrypttext = ("<STARTENCRYPTING>"
                    + CryptManager.encrypt(
                (CryptManager.getEncryptedPass(password)),
                oldprivatetext) +
                    "<ENDENCRYPTING>")
            recipe.mEditTextRecipe!!.setText(encrypttext)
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
                FragTextRecipeShowPWDialog1OnClick1(recipe))
            builder.create().show()
        }
    }
 }
