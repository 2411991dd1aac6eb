package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface

internal class FragTextRecipeShowPWDecriptDialog1OnClickBuilder1 constructor(private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        recipe.mEditTextRecipe!!.isFocusableInTouchMode = true
        recipe.mEditTextRecipe!!.isFocusable = true
    }
 }
