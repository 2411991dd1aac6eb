/*
 * Binds a format_listview_new_styled row whose root is a MaterialCardView, exposing fifteen typed
 * children: date parts, images, fading layouts, a click target and note text. The inflate
 * overloads inflate the layout and pass the root to bind, which resolves each child in declaration
 * order and stops at the first absent one with a NullPointerException naming it. The root cast
 * happens only after every lookup has succeeded, so a returned holder has all sixteen references
 * set and bound to one view tree.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FormatListviewNewStyledBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout datelayout;

  @NonNull
  public final TextView dayofmonth;

  @NonNull
  public final RoundedImageView imageIcon;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final FrameLayout imageframe;

  @NonNull
  public final FadingEdgeLayout layoutCategoryFade;

  @NonNull
  public final FadingEdgeLayout layoutCategoryFade2;

  @NonNull
  public final TextView monthyear;

  /**
   * Typed as RelativeLayout, while the new-design row binds the same id as a LinearLayout. Code
   * shared between the two holders can only reach it through a common supertype.
   */
  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final MerriweatherTextView textDate;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final MerriweatherTextView textSubTitle;

  @NonNull
  public final MerriweatherTextView textTitle;

  /**
   * Declared as plain View, so any view class in the layout satisfies the lookup, and callers get
   * only View methods without casting.
   */
  @NonNull
  public final View viewNoteImageCategory;

  @NonNull
  public final TextView weekday;

  /**
   * Several parameters share a type: four TextView, three MerriweatherTextView and two
   * FadingEdgeLayout. A swapped argument in bind would still compile and silently bind the wrong
   * view, so the call must follow this order exactly.
   */
  private FormatListviewNewStyledBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout datelayout, @NonNull TextView dayofmonth,
      @NonNull RoundedImageView imageIcon, @NonNull ImageView imageLike,
      @NonNull FrameLayout imageframe, @NonNull FadingEdgeLayout layoutCategoryFade,
      @NonNull FadingEdgeLayout layoutCategoryFade2, @NonNull TextView monthyear,
      @NonNull RelativeLayout onClickItem, @NonNull MerriweatherTextView textDate,
      @NonNull TextView textNumber, @NonNull MerriweatherTextView textSubTitle,
      @NonNull MerriweatherTextView textTitle, @NonNull View viewNoteImageCategory,
      @NonNull TextView weekday) {
    this.rootView = rootView;
    this.datelayout = datelayout;
    this.dayofmonth = dayofmonth;
    this.imageIcon = imageIcon;
    this.imageLike = imageLike;
    this.imageframe = imageframe;
    this.layoutCategoryFade = layoutCategoryFade;
    this.layoutCategoryFade2 = layoutCategoryFade2;
    this.monthyear = monthyear;
    this.onClickItem = onClickItem;
    this.textDate = textDate;
    this.textNumber = textNumber;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.viewNoteImageCategory = viewNoteImageCategory;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatListviewNewStyledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card has no parent-derived layout params until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatListviewNewStyledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens by hand afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.format_listview_new_styled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatListviewNewStyledBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the fifteen lookups, so a break leaves it on the first missing
    // view. For example, if monthyear is absent, the seven lookups before it succeed and id ends
    // as R.id.monthyear.
    missingId: {
      id = R.id.datelayout;
      RelativeLayout datelayout = ViewBindings.findChildViewById(rootView, id);
      if (datelayout == null) {
        break missingId;
      }

      id = R.id.dayofmonth;
      TextView dayofmonth = ViewBindings.findChildViewById(rootView, id);
      if (dayofmonth == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      RoundedImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLike;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.imageframe;
      FrameLayout imageframe = ViewBindings.findChildViewById(rootView, id);
      if (imageframe == null) {
        break missingId;
      }

      // Snake_case resource ids map to camelCase fields: layout_category_fade becomes
      // layoutCategoryFade, and view_note_image_category below becomes viewNoteImageCategory.
      id = R.id.layout_category_fade;
      FadingEdgeLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_category_fade2;
      FadingEdgeLayout layoutCategoryFade2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade2 == null) {
        break missingId;
      }

      id = R.id.monthyear;
      TextView monthyear = ViewBindings.findChildViewById(rootView, id);
      if (monthyear == null) {
        break missingId;
      }

      id = R.id.onClickItem;
      RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.textDate;
      MerriweatherTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      MerriweatherTextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MerriweatherTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_note_image_category;
      View viewNoteImageCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageCategory == null) {
        break missingId;
      }

      id = R.id.weekday;
      TextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // Casting only here means a non-card root throws ClassCastException after all children are
      // found, not a missing-view error.
      return new FormatListviewNewStyledBinding((MaterialCardView) rootView, datelayout,
          dayofmonth, imageIcon, imageLike, imageframe, layoutCategoryFade, layoutCategoryFade2,
          monthyear, onClickItem, textDate, textNumber, textSubTitle, textTitle, viewNoteImageCategory,
          weekday);
    }
    // Reached only through a break; the message carries the resource name of id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
