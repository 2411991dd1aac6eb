/*
 * Two stateless UI helpers: one builds and shows a dialog with a single OK button, the other
 * measures what fraction of a view's area is visible on screen.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ua.com.obderex.foldernotebook.R;

public class ViewUtilities {


    /**
     * The dialog is already showing when it is returned, so the caller can keep it to dismiss
     * later; the listener runs only for the OK button.
     */
    public static AlertDialog launchMessageDialog(final Activity activity,
                                                  String title,
                                                  String message,
                                                  DialogInterface.OnClickListener listener) {
        AlertDialog dialog =
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_dialog_ok, listener)
                        .create();

        dialog.show();
        return dialog;
    }

    /**
     * Divides the clipped on-screen area by the full view area, capped at 1. Example: a 100x200
     * view with 100x50 visible gives 5000/20000 = 0.25; a view entirely off screen returns 0.
     */
    public static float getVisibilityValue(final View view) {

        final Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            return Math.min(1f,
                    (((float) (rect.width() * rect.height())) / (view.getWidth() * view.getHeight())));
        } else {
            return 0f;
        }
    }


}
