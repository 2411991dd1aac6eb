package ua.com.obderex.foldernotebook.fragments

import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify

internal class FragTextRecipeOnCreateView1 : TextWatcher {
     override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
     override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
     override fun afterTextChanged(s: Editable) {
        Linkify.addLinks(s, Linkify.WEB_URLS)
    }
 }
