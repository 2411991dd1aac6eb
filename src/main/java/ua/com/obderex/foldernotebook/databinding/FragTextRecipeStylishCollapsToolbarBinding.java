/*
 * Wraps the view tree inflated from the frag_text_recipe_stylish_collaps_toolbar layout and
 * exposes its seven required child views as public final fields. A caller gets an instance from
 * inflate, which inflates the layout and then hands the root to bind, or from bind alone on a root
 * that is already inflated. bind looks up each child by ID in a fixed order and stops at the first
 * one that is absent, throwing an exception that names that ID. A binding that is returned
 * therefore holds a reference for every field.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FragTextRecipeStylishCollapsToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText editTextRecipe;

  @NonNull
  public final EditText editTitleRecipe;

  @NonNull
  public final ImageView imageRecipe;

  @NonNull
  public final MerriweatherTextView textTitleRecipe;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has found a view.
   */
  private FragTextRecipeStylishCollapsToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EditText editTextRecipe, @NonNull EditText editTitleRecipe,
      @NonNull ImageView imageRecipe, @NonNull MerriweatherTextView textTitleRecipe,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.editTextRecipe = editTextRecipe;
    this.editTitleRecipe = editTitleRecipe;
    this.imageRecipe = imageRecipe;
    this.textTitleRecipe = textTitleRecipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextRecipeStylishCollapsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextRecipeStylishCollapsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent here only supplies layout
    // parameters for the root. Attaching is done separately below, so bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.frag_text_recipe_stylish_collaps_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextRecipeStylishCollapsToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, and id is left
    // holding the ID that was not found. Reaching the end of the block means all seven views were
    // present.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null when no view below rootView carries this ID.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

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

      id = R.id.textTitleRecipe;
      MerriweatherTextView textTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of any other type throws
      // ClassCastException here even if every child was found.
      return new FragTextRecipeStylishCollapsToolbarBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, editTextRecipe, editTitleRecipe, imageRecipe, textTitleRecipe,
          toolbar);
    }
    // Example: if appbar is found but collapsingToolbar is not, id still holds
    // R.id.collapsingToolbar. The message then ends with that ID's resource name in
    // package:type/name form, ua.com.obderex.foldernotebook:id/collapsingToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
