package ua.com.obderex.foldernotebook.fragments

import android.content.DialogInterface

internal class FragTextRecipeShowPWDecriptDialog2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
 }
