/*
 * Binds the frag_list_favorites layout: a RelativeLayout root with an ad container, a list view, a
 * nested scroll view and an empty-list text view. The inflate overloads build the tree and hand it
 * to bind, which resolves the four children in a fixed order and fails with a NullPointerException
 * naming the first one missing. The root cast comes last, so a returned holder always has every
 * reference set from one view tree.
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

public final class FragListFavoritesBinding implements ViewBinding {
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

  private FragListFavoritesBinding(@NonNull RelativeLayout rootView,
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
    // Returns the root as a RelativeLayout, the type checked by the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragListFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params during inflation. The root is added by hand afterwards
    // when attachToParent is true, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_list_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first view not found, and later
    // views are not searched.
    missingId: {
      // Resource ids in snake_case map to camelCase fields: ad_view_container becomes
      // adViewContainer, and text_empty_text_list_recipe becomes textEmptyTextListRecipe.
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

      // This cast runs after all four children are found, so a root of another type throws
      // ClassCastException, not a missing-view error.
      return new FragListFavoritesBinding((RelativeLayout) rootView, adViewContainer, listRecipe,
          nestedcrollview, textEmptyTextListRecipe);
    }
    // Reached only through a break; the exception message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
