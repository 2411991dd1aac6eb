/*
 * Maps a boolean to visibility: true shows the view, false hides it and frees its layout space
 * (GONE).
 */
package ua.com.obderex.foldernotebook.walkthrough;

import android.view.View;

public class BindingAdapters {

    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
