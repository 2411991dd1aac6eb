/*
 * Binds the rename-file dialog layout, whose LinearLayout root contains an EditText for the new
 * name and a TextView. inflate loads R.layout.dialog_rename_file and passes the root to bind. bind
 * resolves both children by ID before it constructs the binding, and throws instead if either is
 * missing.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class DialogRenameFileBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final EditText newName;

@NonNull
public final TextView textView;

/**
 * Only bind calls this, after both lookups have succeeded.
 */
private DialogRenameFileBinding(@NonNull LinearLayout rootView, @NonNull EditText newName,
        @NonNull TextView textView) {
    this.rootView = rootView;
    this.newName = newName;
    this.textView = textView;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * parent may be null only when attachToParent is false; otherwise addView is called on it.
 */
@NonNull
public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_file, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * new_name is looked up before textView, and whichever is missing first is reported, because id
 * still holds its resource ID when the message is built.
 */
@NonNull
public static DialogRenameFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.new_name;
        EditText newName = ViewBindings.findChildViewById(rootView, id);
        if (newName == null) {
            break missingId;
        }

        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            break missingId;
        }

        // Casts the root to LinearLayout; any other root type throws ClassCastException.
        return new DialogRenameFileBinding((LinearLayout) rootView, newName, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
