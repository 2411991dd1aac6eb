/*
 * Inflates or wraps the word search screen's layout and exposes its file button and toolbar as
 * typed fields, with the LinearLayout root from getRoot. Both inflate overloads end in bind, which
 * checks getfiledude and then the toolbar and throws on the first missing id, so a binding is
 * never returned half filled.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_wordsearch.
 */
public final class ActivityWordsearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton getfiledude;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWordsearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton getfiledude, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.getfiledude = getfiledude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added afterwards, so bind gets the layout
    // root; a null parent with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_wordsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.getfiledude;
      MaterialButton getfiledude = ViewBindings.findChildViewById(rootView, id);
      if (getfiledude == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityWordsearchBinding((LinearLayout) rootView, getfiledude, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
