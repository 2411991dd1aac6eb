/*
 * Binds the stylish recipe text layout: a RelativeLayout root with two EditTexts, an image, a
 * NestedScrollView and two MerriweatherTextView fields for recipe text and title. The inflate
 * overloads create the view tree and pass it to bind, which checks the six IDs in order and builds
 * the binding only when all are present. A missing ID throws an exception naming that resource,
 * and a view of the wrong class throws at the assignment.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FragTextRecipeStylishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextRecipe;

  @NonNull
  public final EditText editTitleRecipe;

  @NonNull
  public final ImageView imageRecipe;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as the custom MerriweatherTextView, so the view under this ID must be that class or a
   * subclass of it.
   */
  @NonNull
  public final MerriweatherTextView textTextRecipe;

  @NonNull
  public final MerriweatherTextView textTitleRecipe;

  private FragTextRecipeStylishBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextRecipe, @NonNull EditText editTitleRecipe,
      @NonNull ImageView imageRecipe, @NonNull NestedScrollView nestedScrollView,
      @NonNull MerriweatherTextView textTextRecipe, @NonNull MerriweatherTextView textTitleRecipe) {
    this.rootView = rootView;
    this.editTextRecipe = editTextRecipe;
    this.editTitleRecipe = editTitleRecipe;
    this.imageRecipe = imageRecipe;
    this.nestedScrollView = nestedScrollView;
    this.textTextRecipe = textTextRecipe;
    this.textTitleRecipe = textTitleRecipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root given to bind, which holds all six bound views.
    return rootView;
  }

  @NonNull
  public static FragTextRecipeStylishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextRecipeStylishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches once, and attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_text_recipe_stylish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextRecipeStylishBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null, which the error reports.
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

      // This layout uses nested_scroll_view as its scroll ID, not the scrollView ID used by the
      // other recipe text layouts.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textTextRecipe;
      // findChildViewById's result type follows this variable, so a plain TextView under this ID
      // throws ClassCastException here instead of giving null.
      MerriweatherTextView textTextRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTextRecipe == null) {
        break missingId;
      }

      id = R.id.textTitleRecipe;
      MerriweatherTextView textTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipe == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragTextRecipeStylishBinding((RelativeLayout) rootView, editTextRecipe,
          editTitleRecipe, imageRecipe, nestedScrollView, textTextRecipe, textTitleRecipe);
    }
    // Only reached by break; getResourceName gives the readable package:type/name form of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
