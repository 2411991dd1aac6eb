package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface

internal class FragTextRecipeShowPWDecriptDialog1OnClickBuilder2 constructor(private val recipe : FragTextRecipe, private val oldencryptedtext : String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        recipe.mEditTextRecipe!!.setText(oldencryptedtext)
        recipe.mEditTextRecipe!!.isFocusableInTouchMode = false
        recipe.mEditTextRecipe!!.isFocusable = false
    }
 }
