package ua.com.obderex.foldernotebook.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Small screen helpers: a toast from a string resource, and the status bar colour.
 */
public class Tools {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * From Lollipop on, lets the window draw the status bar and gives it the theme's
     * colorPrimaryDark.
     */
    public static void systemBarLolipop(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            TypedValue value = new TypedValue();
            if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
                window.setStatusBarColor(value.data);
            }
        }
    }
}
