/*
 * Gives typed, non-null access to the views of the consent_dialog_layout_zero_adid layout,
 * including a ScrollView and several text views beside the dialog's buttons. Either inflate method
 * inflates the root and hands it to bind. bind resolves each child by ID and builds the instance
 * through the private constructor. Any required view that cannot be found aborts binding with a
 * NullPointerException naming its resource, so a returned binding has every field set. The root
 * must be a FrameLayout; getRoot reports it, and it doubles as layoutCloseDialog.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Fields are final and filled only by the private constructor, which only bind calls.
 */
public final class ConsentDialogLayoutZeroAdidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton basicappbutton;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final TextView consenttexthree;

  @NonNull
  public final TextView consenttexttwo;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headertext;

  /**
   * Same object as the private root: bind assigns the root view here rather than searching for it.
   */
  @NonNull
  public final FrameLayout layoutCloseDialog;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final MaterialButton proversionbutton;

  /**
   * Required like the rest: if the layout has no view with this ID, bind throws rather than
   * leaving the field null.
   */
  @NonNull
  public final ScrollView scrolltext;

  @NonNull
  public final MaterialButton showadsbutton;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ConsentDialogLayoutZeroAdidBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton basicappbutton, @NonNull LinearLayout choosebuttons,
      @NonNull TextView consenttexthree, @NonNull TextView consenttexttwo,
      @NonNull LinearLayout header, @NonNull LinearLayout headertext,
      @NonNull FrameLayout layoutCloseDialog, @NonNull CardView layoutMain,
      @NonNull MaterialButton proversionbutton, @NonNull ScrollView scrolltext,
      @NonNull MaterialButton showadsbutton, @NonNull TextView textDesc,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.basicappbutton = basicappbutton;
    this.choosebuttons = choosebuttons;
    this.consenttexthree = consenttexthree;
    this.consenttexttwo = consenttexttwo;
    this.header = header;
    this.headertext = headertext;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.proversionbutton = proversionbutton;
    this.scrolltext = scrolltext;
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
  public static ConsentDialogLayoutZeroAdidBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root's layout params are not
    // tailored to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogLayoutZeroAdidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with attachToRoot false; a given parent still
    // shapes the layout params. A null parent combined with attachToParent true makes addView
    // fail.
    View root = inflater.inflate(R.layout.consent_dialog_layout_zero_adid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached by this point, so a failing bind leaves it in the parent.
    return bind(root);
  }

  @NonNull
  public static ConsentDialogLayoutZeroAdidBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID it tried, and the code
    // after the block turns that ID into the error; the success path returns from inside. Example:
    // if consenttexttwo and scrolltext are both absent, consenttexttwo is checked first and is the
    // one reported.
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

      id = R.id.consenttexthree;
      TextView consenttexthree = ViewBindings.findChildViewById(rootView, id);
      if (consenttexthree == null) {
        break missingId;
      }

      id = R.id.consenttexttwo;
      TextView consenttexttwo = ViewBindings.findChildViewById(rootView, id);
      if (consenttexttwo == null) {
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

      // The root needs no lookup; the cast throws ClassCastException when the layout's root view
      // is some other type.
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

      id = R.id.scrolltext;
      ScrollView scrolltext = ViewBindings.findChildViewById(rootView, id);
      if (scrolltext == null) {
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

      return new ConsentDialogLayoutZeroAdidBinding((FrameLayout) rootView, basicappbutton,
          choosebuttons, consenttexthree, consenttexttwo, header, headertext, layoutCloseDialog,
          layoutMain, proversionbutton, scrolltext, showadsbutton, textDesc, textTitle);
    }
    // getResourceName converts the numeric ID left by the break into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
