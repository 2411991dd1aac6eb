/*
 * Binds the search results layout, which reuses the recipe list's child IDs: an ad container
 * frame, a ListView, a nested scroll view and an empty-list text under a RelativeLayout root.
 * Inflation goes through inflate, which always ends in bind, and bind resolves every child before
 * the constructor runs. Callers get either a binding with all fields set or an exception naming
 * the first child that could not be found.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FragListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ListView listRecipe;

  @NonNull
  public final NestedScrollView nestedcrollview;

  @NonNull
  public final TextView textEmptyTextListRecipe;

  private FragListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ListView listRecipe,
      @NonNull NestedScrollView nestedcrollview, @NonNull TextView textEmptyTextListRecipe) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.listRecipe = listRecipe;
    this.nestedcrollview = nestedcrollview;
    this.textEmptyTextListRecipe = textEmptyTextListRecipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view to put on screen; the other fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static FragListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so addView below does the single attach while the
    // parent still shapes layout parameters.
    View root = inflater.inflate(R.layout.frag_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListSearchBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; on a null result the break leaves it set, and the message below
    // is built from it.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.listRecipe;
      ListView listRecipe = ViewBindings.findChildViewById(rootView, id);
      if (listRecipe == null) {
        break missingId;
      }

      id = R.id.nestedcrollview;
      NestedScrollView nestedcrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedcrollview == null) {
        break missingId;
      }

      id = R.id.text_empty_text_list_recipe;
      TextView textEmptyTextListRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTextListRecipe == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new FragListSearchBinding((RelativeLayout) rootView, adViewContainer, listRecipe,
          nestedcrollview, textEmptyTextListRecipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
