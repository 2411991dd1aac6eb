/*
 * Binds the favorites list layout: it keeps the root RelativeLayout together with an AdView, the
 * recipe ListView, a nested scroll view and an empty-list text, all as final fields. The inflate
 * overloads create the view tree and hand it to bind, which resolves the four children in a fixed
 * order and builds the object only when every one exists. A missing child ends in an exception
 * that carries the child's resource name instead of a null field.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import ua.com.obderex.foldernotebook.R;

public final class FragListRecipeFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other list layouts, this one holds the AdView itself rather than a container frame
   * for it.
   */
  @NonNull
  public final AdView adViewshow;

  @NonNull
  public final ListView listRecipe;

  @NonNull
  public final NestedScrollView nestedcrollview;

  @NonNull
  public final TextView textEmptyTextListRecipe;

  private FragListRecipeFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adViewshow, @NonNull ListView listRecipe,
      @NonNull NestedScrollView nestedcrollview, @NonNull TextView textEmptyTextListRecipe) {
    this.rootView = rootView;
    this.adViewshow = adViewshow;
    this.listRecipe = listRecipe;
    this.nestedcrollview = nestedcrollview;
    this.textEmptyTextListRecipe = textEmptyTextListRecipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragListRecipeFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListRecipeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the parent's layout parameters
    // without attaching twice; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_list_recipe_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListRecipeFavoritesBinding bind(@NonNull View rootView) {
    // Checks run top to bottom, so if several views are missing, the error names the first one;
    // for example, both adViewshow and listRecipe absent reports adViewshow.
    int id;
    missingId: {
      id = R.id.adViewshow;
      AdView adViewshow = ViewBindings.findChildViewById(rootView, id);
      if (adViewshow == null) {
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

      return new FragListRecipeFavoritesBinding((RelativeLayout) rootView, adViewshow, listRecipe,
          nestedcrollview, textEmptyTextListRecipe);
    }
    // The labeled block is left only by break, so reaching here means id holds an ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
