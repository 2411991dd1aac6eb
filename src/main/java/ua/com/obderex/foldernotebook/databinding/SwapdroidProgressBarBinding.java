/*
 * Binds the views of the swapdroid_progress_bar layout to typed fields, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds an instance only when
 * all six are found. The fields are final and set once in the private constructor, and getRoot
 * hands back the LinearLayout root.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.adprogressbarlib.AdCircleProgress;

import ua.com.obderex.foldernotebook.R;

public final class SwapdroidProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView iv360Icon;

  @NonNull
  public final AdCircleProgress pgbProgress;

  @NonNull
  public final AdCircleProgress pgbProgressIcon;

  @NonNull
  public final RelativeLayout rlFullProgress;

  @NonNull
  public final TextView tvMessage;

  private SwapdroidProgressBarBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull ImageView iv360Icon, @NonNull AdCircleProgress pgbProgress,
      @NonNull AdCircleProgress pgbProgressIcon, @NonNull RelativeLayout rlFullProgress,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.background = background;
    this.iv360Icon = iv360Icon;
    this.pgbProgress = pgbProgress;
    this.pgbProgressIcon = pgbProgressIcon;
    this.rlFullProgress = rlFullProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwapdroidProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwapdroidProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so attachToParent set to
    // true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.swapdroid_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwapdroidProgressBarBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise breaks out with the id of the missing one.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_360Icon;
      ImageView iv360Icon = ViewBindings.findChildViewById(rootView, id);
      if (iv360Icon == null) {
        break missingId;
      }

      id = R.id.pgb_progress;
      AdCircleProgress pgbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgbProgress == null) {
        break missingId;
      }

      id = R.id.pgb_progress_icon;
      AdCircleProgress pgbProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgbProgressIcon == null) {
        break missingId;
      }

      id = R.id.rl_full_progress;
      RelativeLayout rlFullProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlFullProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new SwapdroidProgressBarBinding((LinearLayout) rootView, background, iv360Icon,
          pgbProgress, pgbProgressIcon, rlFullProgress, tvMessage);
    }
    // id holds the id of the first lookup that failed, since the lookups stop at the first miss.
    // For example, if background is found but iv_360Icon is not, the message names
    // R.id.iv_360Icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
