/*
 * Binds a RelativeLayout-rooted layout to typed fields for a LinearLayout, an ImageView, a
 * TextView, an EditText and a plain View. inflate turns the layout resource into a view tree and
 * passes it to bind. bind casts the root and then finds each child by id in order. It stops at the
 * first missing one and throws a NullPointerException carrying that id's resource name. The root
 * also serves as the activitySplash field.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class ActivitySplashaltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySplash;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView notestitle;

  @NonNull
  public final EditText password;

  /**
   * Typed only as View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View viewsplash;

  private ActivitySplashaltBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySplash, @NonNull LinearLayout linear, @NonNull ImageView logo,
      @NonNull TextView notestitle, @NonNull EditText password, @NonNull View viewsplash) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.linear = linear;
    this.logo = logo;
    this.notestitle = notestitle;
    this.password = password;
    this.viewsplash = viewsplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashaltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; only the addView below does, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splashalt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashaltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    int id;
    // findChildViewById returns its result as the declared variable type, so a child found under
    // the right id but of another class fails with ClassCastException at that assignment rather
    // than reaching the null check. A child that is simply absent takes the break, and the message
    // names the id stored just before that lookup.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notestitle;
      TextView notestitle = ViewBindings.findChildViewById(rootView, id);
      if (notestitle == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // viewsplash is checked last, so a layout missing both password and viewsplash reports
      // password.
      id = R.id.viewsplash;
      View viewsplash = ViewBindings.findChildViewById(rootView, id);
      if (viewsplash == null) {
        break missingId;
      }

      // Passing rootView_ twice makes activitySplash and getRoot return the same RelativeLayout.
      return new ActivitySplashaltBinding(rootView_, rootView_, linear, logo, notestitle, password,
          viewsplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
