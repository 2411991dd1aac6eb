/*
 * Gives typed access to a card layout with a sync icon, a fading edge container, a selection
 * frame, six text views and a plain view. Either inflate overload builds the card and hands the
 * root to bind. bind looks up the ten children in a fixed order and passes them, with the card
 * root, to the private constructor. If a child is missing, bind throws a NullPointerException with
 * that id's resource name and skips the rest. The binding only stores these references.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.google.android.material.card.MaterialCardView;

import ua.com.obderex.foldernotebook.R;

public final class ItemTestTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageNoteTextSync;

  @NonNull
  public final FadingEdgeLayout layoutCategoryFade;

  @NonNull
  public final FrameLayout layoutNoteTextSelected;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textNoteContent;

  @NonNull
  public final TextView textNoteTextDay;

  @NonNull
  public final TextView textNoteTextDayOfWeek;

  @NonNull
  public final TextView textNoteTitle;

  @NonNull
  public final TextView textTags;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewNoteTextCategory;

  private ItemTestTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageNoteTextSync, @NonNull FadingEdgeLayout layoutCategoryFade,
      @NonNull FrameLayout layoutNoteTextSelected, @NonNull TextView textCategory,
      @NonNull TextView textNoteContent, @NonNull TextView textNoteTextDay,
      @NonNull TextView textNoteTextDayOfWeek, @NonNull TextView textNoteTitle,
      @NonNull TextView textTags, @NonNull View viewNoteTextCategory) {
    this.rootView = rootView;
    this.imageNoteTextSync = imageNoteTextSync;
    this.layoutCategoryFade = layoutCategoryFade;
    this.layoutNoteTextSelected = layoutNoteTextSelected;
    this.textCategory = textCategory;
    this.textNoteContent = textNoteContent;
    this.textNoteTextDay = textNoteTextDay;
    this.textNoteTextDayOfWeek = textNoteTextDayOfWeek;
    this.textNoteTitle = textNoteTitle;
    this.textTags = textTags;
    this.viewNoteTextCategory = viewNoteTextCategory;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent for resolving layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the card root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_test_two, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error names the failing view; e.g. if image_note_text_sync,
    // layout_category_fade and layout_note_text_selected resolve but text_category does not, id is
    // R.id.text_category and the last six lookups are skipped.
    int id;
    missingId: {
      id = R.id.image_note_text_sync;
      ImageView imageNoteTextSync = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteTextSync == null) {
        break missingId;
      }

      id = R.id.layout_category_fade;
      FadingEdgeLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_note_text_selected;
      FrameLayout layoutNoteTextSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoteTextSelected == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_note_content;
      TextView textNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (textNoteContent == null) {
        break missingId;
      }

      id = R.id.text_note_text_day;
      TextView textNoteTextDay = ViewBindings.findChildViewById(rootView, id);
      if (textNoteTextDay == null) {
        break missingId;
      }

      id = R.id.text_note_text_day_of_week;
      TextView textNoteTextDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (textNoteTextDayOfWeek == null) {
        break missingId;
      }

      id = R.id.text_note_title;
      TextView textNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoteTitle == null) {
        break missingId;
      }

      id = R.id.text_tags;
      TextView textTags = ViewBindings.findChildViewById(rootView, id);
      if (textTags == null) {
        break missingId;
      }

      id = R.id.view_note_text_category;
      // The last of the ten lookups; passing this check means every required child was found.
      View viewNoteTextCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteTextCategory == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; another root type throws ClassCastException
      // here.
      return new ItemTestTwoBinding((MaterialCardView) rootView, imageNoteTextSync,
          layoutCategoryFade, layoutNoteTextSelected, textCategory, textNoteContent,
          textNoteTextDay, textNoteTextDayOfWeek, textNoteTitle, textTags, viewNoteTextCategory);
    }
    // Reached only by a break, so id names the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
