/*
 * Wraps the recipe list layout in an object that holds typed references to its root RelativeLayout
 * and four child views: an ad container, the recipe ListView, a nested scroll view and an
 * empty-list text. Both inflate methods end in bind, and bind can also be called on a view that is
 * already inflated. Each child is looked up once, so later access needs no view searches, and a
 * missing child stops construction with its resource name.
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

public final class FragListRecipeBinding implements ViewBinding {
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

  private FragListRecipeBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static FragListRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout parameters, while false stops it from
    // attaching; attachToParent true needs a non-null parent for the next step.
    View root = inflater.inflate(R.layout.frag_list_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListRecipeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view not found; with
    // listRecipe absent, id is still R.id.listRecipe at the throw.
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

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though all
      // four children were found.
      return new FragListRecipeBinding((RelativeLayout) rootView, adViewContainer, listRecipe,
          nestedcrollview, textEmptyTextListRecipe);
    }
    // Only reached through a break; getResourceName gives the readable package:type/name form of
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
