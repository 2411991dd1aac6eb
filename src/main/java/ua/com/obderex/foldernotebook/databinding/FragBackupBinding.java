/*
 * Binds the frag_backup layout, a LinearLayout root holding export and import buttons and a scroll
 * view. The inflate overloads inflate the layout and pass the root to bind, which looks up the
 * three children in order and throws a NullPointerException naming the first missing id, so a
 * returned holder has all its references set.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

public final class FragBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonExport;

  @NonNull
  public final MaterialButton buttonImport;

  @NonNull
  public final ScrollView scrollView2;

  private FragBackupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonExport,
      @NonNull MaterialButton buttonImport, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.buttonExport = buttonExport;
    this.buttonImport = buttonImport;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. attachToParent true adds the root afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBackupBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view; for example, a
    // missing button_import leaves id as R.id.button_import.
    missingId: {
      id = R.id.button_export;
      MaterialButton buttonExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragBackupBinding((LinearLayout) rootView, buttonExport, buttonImport, scrollView2);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
