/*
 * Gives typed, non-null access to the views of the consent dialog layout, so callers need no ID
 * lookups of their own. Both inflate methods end in bind, and a root inflated elsewhere can be
 * passed to bind directly. bind either returns a binding with every field filled or throws, so a
 * partly filled binding is never returned. The root must be a FrameLayout; getRoot returns it, and
 * it also serves as layoutCloseDialog.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

public final class ConsentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton basicappbutton;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headertext;

  /**
   * Not found by ID: bind stores the root view itself here, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutCloseDialog;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final MaterialButton proversionbutton;

  @NonNull
  public final MaterialButton showadsbutton;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ConsentDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton basicappbutton, @NonNull LinearLayout choosebuttons,
      @NonNull LinearLayout header, @NonNull LinearLayout headertext,
      @NonNull FrameLayout layoutCloseDialog, @NonNull CardView layoutMain,
      @NonNull MaterialButton proversionbutton, @NonNull MaterialButton showadsbutton,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.basicappbutton = basicappbutton;
    this.choosebuttons = choosebuttons;
    this.header = header;
    this.headertext = headertext;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.proversionbutton = proversionbutton;
    this.showadsbutton = showadsbutton;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing the
    // parent still lets the inflater build layout params for it. When attachToParent is true the
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.consent_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout that lacks a required view throws after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ConsentDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block is the single exit for failures: a break leaves id holding the ID just
    // tried, and only full success returns from inside. Example: if both header and textTitle are
    // absent, header is checked first and is the one named.
    missingId: {
      id = R.id.basicappbutton;
      MaterialButton basicappbutton = ViewBindings.findChildViewById(rootView, id);
      if (basicappbutton == null) {
        break missingId;
      }

      id = R.id.choosebuttons;
      LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
      if (choosebuttons == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headertext;
      LinearLayout headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      // No lookup or null check is needed here; the cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      FrameLayout layoutCloseDialog = (FrameLayout) rootView;

      id = R.id.layout_main;
      CardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.proversionbutton;
      MaterialButton proversionbutton = ViewBindings.findChildViewById(rootView, id);
      if (proversionbutton == null) {
        break missingId;
      }

      id = R.id.showadsbutton;
      MaterialButton showadsbutton = ViewBindings.findChildViewById(rootView, id);
      if (showadsbutton == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ConsentDialogLayoutBinding((FrameLayout) rootView, basicappbutton, choosebuttons,
          header, headertext, layoutCloseDialog, layoutMain, proversionbutton, showadsbutton,
          textDesc, textTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
