/*
 * Gives typed access to a list row layout with a remove button and a caption under a LinearLayout
 * root. The inflate overloads build the row and pass its root to bind. bind resolves both children
 * in order and throws if either is absent, naming the first one that failed. The binding only
 * holds the references it was built with.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class IngredientListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView tvCaption;

  private IngredientListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, so layout params from the XML root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the view passed to bind is the row root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ingredient_list_item, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientListItemBinding bind(@NonNull View rootView) {
    // Keeps the id currently searched, so if btnRemove is found and tvCaption is not, the thrown
    // message names R.id.tvCaption.
    int id;
    missingId: {
      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // Casting to LinearLayout means a row with any other root type throws ClassCastException
      // here.
      return new IngredientListItemBinding((LinearLayout) rootView, btnRemove, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
