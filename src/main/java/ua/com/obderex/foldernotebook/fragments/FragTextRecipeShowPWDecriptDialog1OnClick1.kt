package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface

internal class FragTextRecipeShowPWDecriptDialog1OnClick1 constructor(private val recipe : FragTextRecipe) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        recipe.showPWDecriptDialog()
    }
 }
