/*
 * Binds the new-recipe text layout: a LinearLayout root with two EditTexts for recipe text and
 * title, an image, a ScrollView and two TextViews for text and title. Either inflate method
 * creates the tree and calls bind, and bind looks up all six children in a fixed order before
 * calling the private constructor. The resulting object either has every field set or does not
 * exist, because a missing child throws with that child's resource name.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FragTextRecipeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextRecipe;

  @NonNull
  public final EditText editTitleRecipe;

  @NonNull
  public final ImageView imageRecipe;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTextRecipe;

  /**
   * This title TextView is the field added on top of the views the plain text recipe layout binds.
   */
  @NonNull
  public final TextView textTitleRecipe;

  private FragTextRecipeNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextRecipe, @NonNull EditText editTitleRecipe,
      @NonNull ImageView imageRecipe, @NonNull ScrollView scrollView,
      @NonNull TextView textTextRecipe, @NonNull TextView textTitleRecipe) {
    this.rootView = rootView;
    this.editTextRecipe = editTextRecipe;
    this.editTitleRecipe = editTitleRecipe;
    this.imageRecipe = imageRecipe;
    this.scrollView = scrollView;
    this.textTextRecipe = textTextRecipe;
    this.textTitleRecipe = textTitleRecipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextRecipeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextRecipeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent builds fitting layout parameters; attachment is done by addView below
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_text_recipe_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextRecipeNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a break leaves it set, so the error names the view not
    // found.
    int id;
    missingId: {
      id = R.id.editTextRecipe;
      EditText editTextRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecipe == null) {
        break missingId;
      }

      id = R.id.editTitleRecipe;
      EditText editTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTitleRecipe == null) {
        break missingId;
      }

      id = R.id.imageRecipe;
      ImageView imageRecipe = ViewBindings.findChildViewById(rootView, id);
      if (imageRecipe == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTextRecipe;
      TextView textTextRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTextRecipe == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the other five views are all present.
      id = R.id.textTitleRecipe;
      TextView textTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipe == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other root throws ClassCastException at this cast.
      return new FragTextRecipeNewBinding((LinearLayout) rootView, editTextRecipe, editTitleRecipe,
          imageRecipe, scrollView, textTextRecipe, textTitleRecipe);
    }
    // Only reached by break, so the constructor never runs with a null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
