/*
 * Exposes the three views of the alternate list dialog layout, an image and two text views inside
 * a LinearLayout root. inflate loads R.layout.format_list_dialog_alt and hands the root to bind.
 * bind finds imgTopCategory, textListDialogSubTitle and textListDialogTitle by ID, in that order,
 * and throws NullPointerException naming the first one missing. A returned binding therefore
 * always has all three fields set.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FormatListDialogAltBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView imgTopCategory;

@NonNull
public final TextView textListDialogSubTitle;

@NonNull
public final TextView textListDialogTitle;

/**
 * Only bind constructs instances, after each lookup has succeeded.
 */
private FormatListDialogAltBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgTopCategory, @NonNull TextView textListDialogSubTitle,
        @NonNull TextView textListDialogTitle) {
    this.rootView = rootView;
    this.imgTopCategory = imgTopCategory;
    this.textListDialogSubTitle = textListDialogSubTitle;
    this.textListDialogTitle = textListDialogTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static FormatListDialogAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflated without attaching; the view is added to parent only when attachToParent is true, and
 * parent must not be null then.
 */
@NonNull
public static FormatListDialogAltBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.format_list_dialog_alt, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * id is assigned before each lookup so that, after a break, the message names the ID that failed.
 * For example, if the title text view is missing, the first two lookups succeed and id holds
 * R.id.textListDialogTitle.
 */
@NonNull
public static FormatListDialogAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.imgTopCategory;
        ImageView imgTopCategory = ViewBindings.findChildViewById(rootView, id);
        if (imgTopCategory == null) {
            break missingId;
        }

        id = R.id.textListDialogSubTitle;
        TextView textListDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (textListDialogSubTitle == null) {
            break missingId;
        }

        id = R.id.textListDialogTitle;
        TextView textListDialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (textListDialogTitle == null) {
            break missingId;
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FormatListDialogAltBinding((LinearLayout) rootView, imgTopCategory,
                textListDialogSubTitle, textListDialogTitle);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
