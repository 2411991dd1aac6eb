/*
 * Gives typed access to a list row with a remove button and a caption under a RelativeLayout root.
 * Either inflate overload creates the row and passes its root to bind. bind looks up btnRemove and
 * then tvCaption, and builds the instance only if both are present. If one is absent it throws a
 * NullPointerException naming the first missing id. References stay fixed after construction.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class IngredientListItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView tvCaption;

  private IngredientListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root, which bind expects; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.ingredient_list_item_new, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientListItemNewBinding bind(@NonNull View rootView) {
    // Records which lookup is running; a break with id still set to R.id.btnRemove means tvCaption
    // was never searched.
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

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // both lookups succeed.
      return new IngredientListItemNewBinding((RelativeLayout) rootView, btnRemove, tvCaption);
    }
    // Only reachable by a break, so id names the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
