/*
 * Binds the fragment_licenses layout, which exposes only its LinearLayout root. inflate inflates
 * the layout, optionally attaches it, and passes it to bind. bind rejects a null root and
 * otherwise wraps the cast root without looking up any children.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.com.obderex.foldernotebook.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLicensesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are checked, so any non-null LinearLayout root binds, and any other root type
    // throws ClassCastException on this cast.
    return new FragmentLicensesBinding((LinearLayout) rootView);
  }
}
