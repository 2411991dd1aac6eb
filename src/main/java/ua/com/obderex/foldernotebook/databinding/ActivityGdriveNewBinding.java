/*
 * Keeps the LinearLayout root and the single FrameLayout found under R.id.ad_view_container. Both
 * inflate overloads lead to bind, which throws a NullPointerException naming that id if the frame
 * is missing. The holder has no other state, so each inflate or bind call returns a new,
 * independent instance.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_gdrive_new. Only the banner container is bound; the toolbar and the
 * focus target root are looked up by id.
 */
public final class ActivityGdriveNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Reached only from bind after the lookup found the frame, so adViewContainer is never null.
   */
  private ActivityGdriveNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdriveNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdriveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gdrive_new, parent, false);
    // parent must be non-null here, since the root is added to it by hand after inflating
    // unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdriveNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, success returns inside the block and a failure breaks straight to the throw
    // below.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityGdriveNewBinding((LinearLayout) rootView, adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of ad_view_container, not its int value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
