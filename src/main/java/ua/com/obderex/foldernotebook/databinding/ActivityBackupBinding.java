/*
 * A view binding that wraps a LinearLayout root together with its two buttons and its toolbar.
 * Both inflate overloads end in bind, which finds each child by id and throws a
 * NullPointerException naming the first id it can't find. Because of this, a layout edit that
 * drops or renames one of these views fails as soon as the screen is inflated, not later when a
 * button is used.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_backup.
 */
public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton getbackup;

  @NonNull
  public final MaterialButton sendbackup;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBackupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton getbackup,
      @NonNull MaterialButton sendbackup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.getbackup = getbackup;
    this.sendbackup = sendbackup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. If attachToParent is true, it is added by hand,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. The lines after the block turn that id into a resource name for the message.
    missingId: {
      id = R.id.getbackup;
      // findChildViewById searches the root's children, not the root itself, so the root cannot be
      // one of the looked-up views.
      MaterialButton getbackup = ViewBindings.findChildViewById(rootView, id);
      if (getbackup == null) {
        break missingId;
      }

      id = R.id.sendbackup;
      MaterialButton sendbackup = ViewBindings.findChildViewById(rootView, id);
      if (sendbackup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityBackupBinding((LinearLayout) rootView, getbackup, sendbackup, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
