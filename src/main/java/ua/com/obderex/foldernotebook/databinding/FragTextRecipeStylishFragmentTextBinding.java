/*
 * Binds the frag_text_recipe_stylish_fragment_text layout, a RelativeLayout root with eleven
 * required descendants: image views, AppCompat edit and text views, two MerriweatherTextView
 * instances, a NestedScrollView, a nested RelativeLayout and a TextView. inflate creates the tree
 * and always ends in bind. bind resolves the IDs one after another and either returns a fully
 * populated binding or throws for the first ID it cannot find. Callers read the public fields
 * directly, and getRoot returns the root that bind cast.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FragTextRecipeStylishFragmentTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final RelativeLayout dateandbuttons;

  /**
   * Typed as AppCompatEditText, while editTextRecipe1 below is an AppCompatTextView under its own
   * ID. The two are separate views, and each must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText editTextRecipe;

  @NonNull
  public final AppCompatTextView editTextRecipe1;

  @NonNull
  public final AppCompatEditText editTitleRecipe;

  @NonNull
  public final ImageView imageRecipe;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MerriweatherTextView textTextRecipe;

  @NonNull
  public final MerriweatherTextView textTitleRecipe;

  @NonNull
  public final TextView textviewdate;

  /**
   * Reached only from bind, after all eleven lookups have returned a view, so none of the
   * arguments is null.
   */
  private FragTextRecipeStylishFragmentTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRedo, @NonNull ImageView btnUndo,
      @NonNull RelativeLayout dateandbuttons, @NonNull AppCompatEditText editTextRecipe,
      @NonNull AppCompatTextView editTextRecipe1, @NonNull AppCompatEditText editTitleRecipe,
      @NonNull ImageView imageRecipe, @NonNull NestedScrollView nestedScrollView,
      @NonNull MerriweatherTextView textTextRecipe, @NonNull MerriweatherTextView textTitleRecipe,
      @NonNull TextView textviewdate) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.dateandbuttons = dateandbuttons;
    this.editTextRecipe = editTextRecipe;
    this.editTextRecipe1 = editTextRecipe1;
    this.editTitleRecipe = editTitleRecipe;
    this.imageRecipe = imageRecipe;
    this.nestedScrollView = nestedScrollView;
    this.textTextRecipe = textTextRecipe;
    this.textTitleRecipe = textTitleRecipe;
    this.textviewdate = textviewdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextRecipeStylishFragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the returned
    // root is detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextRecipeStylishFragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When parent is given it is used only to build the root's
    // layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.frag_text_recipe_stylish_fragment_text, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextRecipeStylishFragmentTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order of the fields. The first missing ID ends the block, so a layout
    // missing both btn_undo and textviewdate reports only btn_undo.
    missingId: {
      id = R.id.btn_redo;
      // The search covers the descendants of rootView, so these views may sit at any depth, for
      // example inside dateandbuttons, and still be found.
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.dateandbuttons;
      RelativeLayout dateandbuttons = ViewBindings.findChildViewById(rootView, id);
      if (dateandbuttons == null) {
        break missingId;
      }

      id = R.id.editTextRecipe;
      AppCompatEditText editTextRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecipe == null) {
        break missingId;
      }

      id = R.id.editTextRecipe1;
      AppCompatTextView editTextRecipe1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecipe1 == null) {
        break missingId;
      }

      id = R.id.editTitleRecipe;
      AppCompatEditText editTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTitleRecipe == null) {
        break missingId;
      }

      id = R.id.imageRecipe;
      ImageView imageRecipe = ViewBindings.findChildViewById(rootView, id);
      if (imageRecipe == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textTextRecipe;
      MerriweatherTextView textTextRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTextRecipe == null) {
        break missingId;
      }

      id = R.id.textTitleRecipe;
      MerriweatherTextView textTitleRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipe == null) {
        break missingId;
      }

      id = R.id.textviewdate;
      TextView textviewdate = ViewBindings.findChildViewById(rootView, id);
      if (textviewdate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type fails on this cast after all the
      // lookups have already succeeded.
      return new FragTextRecipeStylishFragmentTextBinding((RelativeLayout) rootView, btnRedo,
          btnUndo, dateandbuttons, editTextRecipe, editTextRecipe1, editTitleRecipe, imageRecipe,
          nestedScrollView, textTextRecipe, textTitleRecipe, textviewdate);
    }
    // getResourceName turns the integer left in id into a readable name, for example
    // ua.com.obderex.foldernotebook:id/nested_scroll_view when only that lookup failed. The
    // failure is reported as a NullPointerException, not a ClassCastException or a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
