/*
 * Binds a RelativeLayout-rooted layout to typed fields for an AppBarLayout, a Toolbar and an
 * HtmlTextView. inflate builds the tree from the layout resource and passes the root to bind. bind
 * casts the root, then finds the three children in order. It either returns a binding holding all
 * of them or throws a NullPointerException naming the first id it could not find. The root is
 * exposed twice, through getRoot and through activityImpressum.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ua.com.obderex.foldernotebook.R;

public final class ActivitySynchelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityImpressum;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HtmlTextView tvImpressum;

  private ActivitySynchelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityImpressum, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull HtmlTextView tvImpressum) {
    this.rootView = rootView;
    this.activityImpressum = activityImpressum;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.tvImpressum = tvImpressum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynchelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynchelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater; it throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_synchelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynchelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    int id;
    // Each step writes id before searching, so leaving the block by break leaves the missing
    // child's id behind for the message. For example, a tree with appbar and toolbar but no
    // tv_impressum produces a message ending in id/tv_impressum.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_impressum;
      HtmlTextView tvImpressum = ViewBindings.findChildViewById(rootView, id);
      if (tvImpressum == null) {
        break missingId;
      }

      // The cast above already ran before any lookup, so reaching this line means the root is a
      // RelativeLayout and all three children exist.
      return new ActivitySynchelpBinding(rootView_, rootView_, appbar, toolbar, tvImpressum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
