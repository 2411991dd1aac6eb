/*
 * Inflates or wraps the web page screen's layout and exposes the toolbar, the WebView and the
 * CoordinatorLayout root. Both inflate overloads end in bind, which checks the toolbar and then
 * the WebView and throws on the first id absent, so every returned field is non-null.
 * webviewsnakbar and getRoot return one and the same object.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_webview. The webviewsnakbar field holds the root view itself, the anchor
 * for snackbars.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview01;

  /**
   * Set from the same cast root as rootView, not from a lookup, so it has no id check of its own.
   */
  @NonNull
  public final CoordinatorLayout webviewsnakbar;

  private ActivityWebviewBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webview01, @NonNull CoordinatorLayout webviewsnakbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview01 = webview01;
    this.webviewsnakbar = webviewsnakbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so bind always gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException before missing ids are checked.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview01;
      WebView webview01 = ViewBindings.findChildViewById(rootView, id);
      if (webview01 == null) {
        break missingId;
      }

      return new ActivityWebviewBinding(rootView_, toolbar, webview01, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
