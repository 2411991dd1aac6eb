/*
 * Binds the drawing screen. bind finds three ImageButtons and a DrawingView by id under a
 * LinearLayout root and keeps them in final fields. The lookups run in field order and stop at the
 * first missing id, which is reported in a NullPointerException. Both inflate overloads inflate
 * the root unattached, add it to the parent only when asked, and then hand it to bind.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.drawnew.DrawingView;

/**
 * Binds R.layout.activity_draw. The three tool buttons call menuOnClick from the layout; canvas is
 * the drawing surface.
 */
public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBrush;

  @NonNull
  public final ImageButton btnEraser;

  @NonNull
  public final ImageButton btnNew;

  @NonNull
  public final DrawingView canvas;

  /**
   * Only bind calls this constructor, and only after all four lookups succeeded, so none of the
   * fields is ever null.
   */
  private ActivityDrawBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBrush,
      @NonNull ImageButton btnEraser, @NonNull ImageButton btnNew, @NonNull DrawingView canvas) {
    this.rootView = rootView;
    this.btnBrush = btnBrush;
    this.btnEraser = btnEraser;
    this.btnNew = btnNew;
    this.canvas = canvas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): the root stays detached and takes no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    // addView is called on parent here, so a null parent works only together with attachToParent
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block has two exits: a successful return inside it, or a break that falls
    // through to the throw with id set to the failed lookup.
    missingId: {
      id = R.id.btnBrush;
      ImageButton btnBrush = ViewBindings.findChildViewById(rootView, id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btnEraser;
      ImageButton btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btnNew;
      ImageButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.canvas;
      // The result is assigned to DrawingView, so a view of any other class under R.id.canvas
      // throws ClassCastException here instead of returning null.
      DrawingView canvas = ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      return new ActivityDrawBinding((LinearLayout) rootView, btnBrush, btnEraser, btnNew, canvas);
    }
    // getResourceName turns the int id into a full resource name, for example one ending in
    // id/canvas, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
