/*
 * Binds the settings layout: a LinearLayout root with a background checkbox, a theme spinner, a
 * label and an included divider. The divider is found as a plain view and then wrapped in its own
 * binding, so the settings binding holds a nested binding rather than the raw view. bind runs
 * after either inflate method and checks the four IDs in order, throwing with the resource name of
 * the first one missing.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FragSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkWhiteBackground;

  @NonNull
  public final Spinner spinnerThemes;

  @NonNull
  public final TextView textViewColorTheme;

  /**
   * Holds a binding built from the included divider view, not the view itself.
   */
  @NonNull
  public final DividerGrayBinding thedivider;

  private FragSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkWhiteBackground, @NonNull Spinner spinnerThemes,
      @NonNull TextView textViewColorTheme, @NonNull DividerGrayBinding thedivider) {
    this.rootView = rootView;
    this.checkWhiteBackground = checkWhiteBackground;
    this.spinnerThemes = spinnerThemes;
    this.textViewColorTheme = textViewColorTheme;
    this.thedivider = thedivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to be resolved against and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingsBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID whose lookup came back null, which the error message
    // reports.
    int id;
    missingId: {
      id = R.id.check_white_background;
      CheckBox checkWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkWhiteBackground == null) {
        break missingId;
      }

      id = R.id.spinner_themes;
      Spinner spinnerThemes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerThemes == null) {
        break missingId;
      }

      id = R.id.textViewColorTheme;
      TextView textViewColorTheme = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorTheme == null) {
        break missingId;
      }

      id = R.id.thedivider;
      // Typed as View because only the included layout's root is needed here; its own children are
      // resolved by DividerGrayBinding.bind next.
      View thedivider = ViewBindings.findChildViewById(rootView, id);
      if (thedivider == null) {
        break missingId;
      }
      // Runs only once the divider view is known to exist, so the nested bind is never handed
      // null.
      DividerGrayBinding binding_thedivider = DividerGrayBinding.bind(thedivider);

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new FragSettingsBinding((LinearLayout) rootView, checkWhiteBackground, spinnerThemes,
          textViewColorTheme, binding_thedivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so a binding is never built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
