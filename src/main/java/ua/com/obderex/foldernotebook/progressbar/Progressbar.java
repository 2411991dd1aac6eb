package ua.com.obderex.foldernotebook.progressbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal dialog with a spinning ProgressBar and a message, shown while long work runs.
 */
public class Progressbar {

    private Activity mActivity;
    private AlertDialog mDialog;

    public Progressbar(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Shows the spinner with the given message. iconName names a drawable used as the dialog
     * icon; a name with no drawable shows no icon.
     */
    public void showOnlyProgressDialog(String title, String iconName) {
        hideProgressdialog();
        int padding = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(mActivity));
        TextView message = new TextView(mActivity);
        message.setText(title);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(layout);
        builder.setCancelable(false);
        int icon = mActivity.getResources().getIdentifier(iconName, "drawable", mActivity.getPackageName());
        if (icon != 0) {
            builder.setIcon(icon);
        }
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Dismisses the dialog if one is showing; does nothing otherwise.
     */
    public void hideProgressdialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
