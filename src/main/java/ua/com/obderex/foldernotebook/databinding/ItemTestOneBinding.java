/*
 * Gives typed access to a card layout with an image, two fading edge containers, a selection
 * frame, six text views, a sync icon and a plain view. The inflate overloads build the card and
 * pass its root to bind. bind resolves all thirteen children in a fixed order and builds the
 * instance only when every lookup succeeds. On the first missing child it stops and throws a
 * NullPointerException naming that id, so later children are not searched. Fields are final
 * references set once, and the card itself is the root.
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

public final class ItemTestOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageMainList;

  @NonNull
  public final ImageView imageNoteImageSync;

  /**
   * This and layoutImageFade share the FadingEdgeLayout type but are found by different ids, so
   * swapping the ids in the layout would swap what each field refers to.
   */
  @NonNull
  public final FadingEdgeLayout layoutCategoryFade;

  @NonNull
  public final FadingEdgeLayout layoutImageFade;

  @NonNull
  public final FrameLayout layoutNoteImageSelected;

  @NonNull
  public final TextView textImageCategory;

  @NonNull
  public final TextView textImageNoteContent;

  @NonNull
  public final TextView textImageNoteTitle;

  @NonNull
  public final TextView textImageTags;

  @NonNull
  public final TextView textImages;

  @NonNull
  public final TextView textNoteImageDay;

  @NonNull
  public final TextView textNoteImageDayOfWeek;

  /**
   * Typed as a plain View, so the lookup accepts any view type with this id and callers get only
   * base View methods.
   */
  @NonNull
  public final View viewNoteImageCategory;

  private ItemTestOneBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageMainList, @NonNull ImageView imageNoteImageSync,
      @NonNull FadingEdgeLayout layoutCategoryFade, @NonNull FadingEdgeLayout layoutImageFade,
      @NonNull FrameLayout layoutNoteImageSelected, @NonNull TextView textImageCategory,
      @NonNull TextView textImageNoteContent, @NonNull TextView textImageNoteTitle,
      @NonNull TextView textImageTags, @NonNull TextView textImages,
      @NonNull TextView textNoteImageDay, @NonNull TextView textNoteImageDayOfWeek,
      @NonNull View viewNoteImageCategory) {
    this.rootView = rootView;
    this.imageMainList = imageMainList;
    this.imageNoteImageSync = imageNoteImageSync;
    this.layoutCategoryFade = layoutCategoryFade;
    this.layoutImageFade = layoutImageFade;
    this.layoutNoteImageSelected = layoutNoteImageSelected;
    this.textImageCategory = textImageCategory;
    this.textImageNoteContent = textImageNoteContent;
    this.textImageNoteTitle = textImageNoteTitle;
    this.textImageTags = textImageTags;
    this.textImages = textImages;
    this.textNoteImageDay = textNoteImageDay;
    this.textNoteImageDayOfWeek = textNoteImageDayOfWeek;
    this.viewNoteImageCategory = viewNoteImageCategory;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card with no parent, so layout params from the card's XML root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the card root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_test_one, parent, false);
    // When true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestOneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the failing id here; e.g. if the first five
    // views resolve but text_image_category does not, the message names that id and the remaining
    // seven lookups never run.
    int id;
    missingId: {
      id = R.id.image_main_list;
      ImageView imageMainList = ViewBindings.findChildViewById(rootView, id);
      if (imageMainList == null) {
        break missingId;
      }

      id = R.id.image_note_image_sync;
      ImageView imageNoteImageSync = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteImageSync == null) {
        break missingId;
      }

      id = R.id.layout_category_fade;
      // Each lookup returns null when no descendant carries the id, and the next check then breaks
      // out of the block.
      FadingEdgeLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_image_fade;
      FadingEdgeLayout layoutImageFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageFade == null) {
        break missingId;
      }

      id = R.id.layout_note_image_selected;
      FrameLayout layoutNoteImageSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoteImageSelected == null) {
        break missingId;
      }

      id = R.id.text_image_category;
      TextView textImageCategory = ViewBindings.findChildViewById(rootView, id);
      if (textImageCategory == null) {
        break missingId;
      }

      id = R.id.text_image_note_content;
      TextView textImageNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (textImageNoteContent == null) {
        break missingId;
      }

      id = R.id.text_image_note_title;
      TextView textImageNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textImageNoteTitle == null) {
        break missingId;
      }

      id = R.id.text_image_tags;
      TextView textImageTags = ViewBindings.findChildViewById(rootView, id);
      if (textImageTags == null) {
        break missingId;
      }

      id = R.id.text_images;
      TextView textImages = ViewBindings.findChildViewById(rootView, id);
      if (textImages == null) {
        break missingId;
      }

      id = R.id.text_note_image_day;
      TextView textNoteImageDay = ViewBindings.findChildViewById(rootView, id);
      if (textNoteImageDay == null) {
        break missingId;
      }

      id = R.id.text_note_image_day_of_week;
      TextView textNoteImageDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (textNoteImageDayOfWeek == null) {
        break missingId;
      }

      id = R.id.view_note_image_category;
      // The last lookup; when it succeeds, all thirteen required views have been found.
      View viewNoteImageCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageCategory == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout whose root is another type throws
      // ClassCastException even when every child exists.
      return new ItemTestOneBinding((MaterialCardView) rootView, imageMainList, imageNoteImageSync,
          layoutCategoryFade, layoutImageFade, layoutNoteImageSelected, textImageCategory,
          textImageNoteContent, textImageNoteTitle, textImageTags, textImages, textNoteImageDay,
          textNoteImageDayOfWeek, viewNoteImageCategory);
    }
    // Reached only through a break, so id holds exactly one of the thirteen ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
