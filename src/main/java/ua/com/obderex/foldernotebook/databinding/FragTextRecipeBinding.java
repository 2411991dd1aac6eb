/*
 * Binds the recipe text layout: a LinearLayout root holding two EditTexts for recipe text and
 * title, an image, a ScrollView and a TextView for the recipe text. inflate creates the tree and
 * passes it to bind, and bind alone builds the object after all five children are found. The
 * fields are final and set once, so one binding stays tied to one view tree.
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

public final class FragTextRecipeBinding implements ViewBinding {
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

  private FragTextRecipeBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextRecipe,
      @NonNull EditText editTitleRecipe, @NonNull ImageView imageRecipe,
      @NonNull ScrollView scrollView, @NonNull TextView textTextRecipe) {
    this.rootView = rootView;
    this.editTextRecipe = editTextRecipe;
    this.editTitleRecipe = editTitleRecipe;
    this.imageRecipe = imageRecipe;
    this.scrollView = scrollView;
    this.textTextRecipe = textTextRecipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; callers attach or return this view.
    return rootView;
  }

  @NonNull
  public static FragTextRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the branch below attaches instead, and
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_text_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextRecipeBinding bind(@NonNull View rootView) {
    // Checks run in the order below, so the first absent view decides the message; with
    // editTitleRecipe and imageRecipe both missing, the error names editTitleRecipe.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new FragTextRecipeBinding((LinearLayout) rootView, editTextRecipe, editTitleRecipe,
          imageRecipe, scrollView, textTextRecipe);
    }
    // Reached only by break, when id holds an ID whose lookup returned null; getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
