/*
 * Binds one format_listview_new_design row: the inflate overloads build the view tree, and bind
 * collects seven required children plus the root into a holder of final references. bind checks
 * the children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so any returned holder has every field set. The root is typed only as View, so no root
 * cast can fail here.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FormatListviewNewDesignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as the root: bind passes rootView for both rootView and cardView, so no separate
   * lookup backs this field.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final RoundedImageView imageIcon;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final LinearLayout onClickItem;

  @NonNull
  public final MerriweatherTextView textDate;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final MerriweatherTextView textSubTitle;

  @NonNull
  public final MerriweatherTextView textTitle;

  private FormatListviewNewDesignBinding(@NonNull View rootView, @NonNull View cardView,
      @NonNull RoundedImageView imageIcon, @NonNull ImageView imageLike,
      @NonNull LinearLayout onClickItem, @NonNull MerriweatherTextView textDate,
      @NonNull TextView textNumber, @NonNull MerriweatherTextView textSubTitle,
      @NonNull MerriweatherTextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageIcon = imageIcon;
    this.imageLike = imageLike;
    this.onClickItem = onClickItem;
    this.textDate = textDate;
    this.textNumber = textNumber;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatListviewNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatListviewNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. The root is attached afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.format_listview_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatListviewNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view. For example, if textDate is absent, the three earlier lookups succeed and id is
    // R.id.textDate when the block exits.
    missingId: {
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

      id = R.id.onClickItem;
      LinearLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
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

      // rootView fills both the root and the cardView parameters, which is why the constructor
      // takes ten references for nine distinct fields.
      return new FormatListviewNewDesignBinding(rootView, rootView, imageIcon, imageLike,
          onClickItem, textDate, textNumber, textSubTitle, textTitle);
    }
    // Reached only through a break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
