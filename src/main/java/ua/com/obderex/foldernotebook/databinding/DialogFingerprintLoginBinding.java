/*
 * Gives typed access to the fingerprint login dialog layout: a LinearLayout root holding a cancel
 * button, an icon and a status text. inflate creates the tree from
 * R.layout.dialog_fingerprint_login and passes it to bind. bind finds the three children by ID and
 * throws NullPointerException naming the first one missing, so a returned binding never has a null
 * field.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class DialogFingerprintLoginBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button cancelButton;

@NonNull
public final ImageView fingerprintIcon;

@NonNull
public final TextView fingerprintStatus;

/**
 * Called only from bind, once all three views have been found.
 */
private DialogFingerprintLoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
        @NonNull ImageView fingerprintIcon, @NonNull TextView fingerprintStatus) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflates detached, then adds the view to parent only when asked, and parent must be non-null in
 * that case.
 */
@NonNull
public static DialogFingerprintLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fingerprint_login, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The checks run in the order cancel button, icon, status. id is updated before each lookup, so if
 * the block is left by a break, the message names the view that was not found.
 */
@NonNull
public static DialogFingerprintLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            break missingId;
        }

        id = R.id.fingerprint_icon;
        ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
        if (fingerprintIcon == null) {
            break missingId;
        }

        id = R.id.fingerprint_status;
        TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
        if (fingerprintStatus == null) {
            break missingId;
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogFingerprintLoginBinding((LinearLayout) rootView, cancelButton,
                fingerprintIcon, fingerprintStatus);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
