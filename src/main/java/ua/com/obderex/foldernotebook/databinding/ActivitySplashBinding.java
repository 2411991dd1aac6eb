/*
 * Binds a layout rooted in a RelativeLayout to typed fields for a background view, a LinearLayout,
 * an ImageView, a TextView and an EditText. inflate builds the tree from the layout resource and
 * passes the root to bind. bind casts the root first, then looks up the five children in a fixed
 * order. It returns a binding when every child is found, and otherwise throws a
 * NullPointerException naming the first missing id. The root is stored twice, as the private root
 * and as the public activitySplash field.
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

import com.flaviofaria.kenburnsview.KenBurnsView;

import ua.com.obderex.foldernotebook.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySplash;

  @NonNull
  public final KenBurnsView imagebg;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView notestitle;

  @NonNull
  public final EditText password;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySplash, @NonNull KenBurnsView imagebg,
      @NonNull LinearLayout linear, @NonNull ImageView logo, @NonNull TextView notestitle,
      @NonNull EditText password) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.imagebg = imagebg;
    this.linear = linear;
    this.logo = logo;
    this.notestitle = notestitle;
    this.password = password;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so that parent can still provide layout params.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    int id;
    // The root cast happens before this block, so a non-RelativeLayout root fails with
    // ClassCastException before any child lookup. Inside the block, id always holds the id of the
    // lookup in progress, which is what the message after the block reports.
    missingId: {
      id = R.id.imagebg;
      KenBurnsView imagebg = ViewBindings.findChildViewById(rootView, id);
      if (imagebg == null) {
        break missingId;
      }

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

      // If logo were absent, the break above would already have left the block, so notestitle and
      // password are checked only once the earlier children exist.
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

      // rootView_ is passed for both the root and activitySplash, so the two fields hold the same
      // RelativeLayout.
      return new ActivitySplashBinding(rootView_, rootView_, imagebg, linear, logo, notestitle,
          password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
