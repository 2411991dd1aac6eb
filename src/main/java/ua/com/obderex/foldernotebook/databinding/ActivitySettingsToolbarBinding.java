/*
 * Binds a layout rooted in a CoordinatorLayout to typed fields for its fragment container, its
 * RelativeLayout and its Toolbar. Both inflate overloads end in bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first one that is absent. Callers pass
 * getRoot to the screen as its content view and reach the children through the public fields.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class ActivitySettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView contentFrame, @NonNull RelativeLayout contentMain,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, while the addView
    // below decides attachment. Passing attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the id
    // that was not found. For example, a layout with content_frame but no contentMain breaks at
    // the second check, and the message ends in id/contentMain.
    missingId: {
      id = R.id.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentMain;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivitySettingsToolbarBinding((CoordinatorLayout) rootView, contentFrame,
          contentMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
