/*
 * Wraps the divider layout, whose root has no child views with IDs, so the binding holds only that
 * root and performs no lookups.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.com.obderex.foldernotebook.R;

public final class DividerGrayBinding implements ViewBinding {
@NonNull
private final View rootView;

private DividerGrayBinding(@NonNull View rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public View getRoot() {
    return rootView;
}

@NonNull
public static DividerGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflates R.layout.divider_gray detached and attaches it only on request, which needs a non-null
 * parent.
 */
@NonNull
public static DividerGrayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_gray, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The explicit check makes a null root fail here with the message "rootView", rather than
 * producing a binding whose root is null.
 */
@NonNull
public static DividerGrayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new DividerGrayBinding(rootView);
}
}
