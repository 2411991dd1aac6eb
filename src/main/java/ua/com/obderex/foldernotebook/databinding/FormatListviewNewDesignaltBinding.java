/*
 * Binds a format_listview_new_designalt row whose root must be a RelativeLayout, giving callers
 * typed access to two images and four text views. The inflate overloads create the tree and hand
 * it to bind, which resolves the six children in a fixed order and only then casts the root. The
 * first child not found ends binding with a NullPointerException carrying its resource name, so a
 * returned holder never has an unset field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.fonts.MerriweatherTextView;

public final class FormatListviewNewDesignaltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final MerriweatherTextView textDate;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final MerriweatherTextView textSubTitle;

  @NonNull
  public final MerriweatherTextView textTitle;

  private FormatListviewNewDesignaltBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull ImageView imageLike,
      @NonNull MerriweatherTextView textDate, @NonNull TextView textNumber,
      @NonNull MerriweatherTextView textSubTitle, @NonNull MerriweatherTextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageLike = imageLike;
    this.textDate = textDate;
    this.textNumber = textNumber;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatListviewNewDesignaltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller owns adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatListviewNewDesignaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent is used only to derive layout params. The manual addView below
    // runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.format_listview_new_designalt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatListviewNewDesignaltBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it on the first missing
    // view. Views after that one are never searched.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLike;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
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

      // The root is cast only after all six children are found, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new FormatListviewNewDesignaltBinding((RelativeLayout) rootView, imageIcon, imageLike,
          textDate, textNumber, textSubTitle, textTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
