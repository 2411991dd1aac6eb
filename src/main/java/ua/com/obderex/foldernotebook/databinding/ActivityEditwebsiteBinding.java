/*
 * Binds the link-editing screen. bind collects seven child views of a LinearLayout root: two
 * MaterialButtons, a WebView, three EditTexts and an ImageView. The lookups run in the order
 * makescreenshot, save_btn, thewebview, websitedescription, websiteimage, websitelink,
 * websitetitle. The first one that returns null ends the labeled block, so the exception names
 * only that id even when several views are absent. Each inflate overload passes the new root to
 * bind, so every instance comes from a completed set of lookups.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_editwebsite. thewebview stays hidden until a screenshot of the link is
 * taken.
 */
public final class ActivityEditwebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton makescreenshot;

  /**
   * This field is filled from R.id.save_btn. Renaming that id in the layout means changing the
   * lookup in bind as well.
   */
  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final WebView thewebview;

  @NonNull
  public final EditText websitedescription;

  @NonNull
  public final ImageView websiteimage;

  @NonNull
  public final EditText websitelink;

  @NonNull
  public final EditText websitetitle;

  /**
   * Private, and called only at the end of bind, so every field holds a view found in the layout.
   */
  private ActivityEditwebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton makescreenshot, @NonNull MaterialButton saveBtn,
      @NonNull WebView thewebview, @NonNull EditText websitedescription,
      @NonNull ImageView websiteimage, @NonNull EditText websitelink,
      @NonNull EditText websitetitle) {
    this.rootView = rootView;
    this.makescreenshot = makescreenshot;
    this.saveBtn = saveBtn;
    this.thewebview = thewebview;
    this.websitedescription = websitedescription;
    this.websiteimage = websiteimage;
    this.websitelink = websitelink;
    this.websitetitle = websitetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editwebsite, parent, false);
    // The inflater got attachToParent false, and the view is added here by hand, which requires
    // parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditwebsiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup fails, the block breaks with id still holding that lookup's id, and control
    // moves to the throw after the block.
    missingId: {
      // Lookups search only the children of rootView, so these ids must be on views below the
      // root.
      id = R.id.makescreenshot;
      MaterialButton makescreenshot = ViewBindings.findChildViewById(rootView, id);
      if (makescreenshot == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.thewebview;
      // Declared as a WebView: a view of another class under this id throws ClassCastException
      // rather than reaching the null check.
      WebView thewebview = ViewBindings.findChildViewById(rootView, id);
      if (thewebview == null) {
        break missingId;
      }

      id = R.id.websitedescription;
      EditText websitedescription = ViewBindings.findChildViewById(rootView, id);
      if (websitedescription == null) {
        break missingId;
      }

      id = R.id.websiteimage;
      ImageView websiteimage = ViewBindings.findChildViewById(rootView, id);
      if (websiteimage == null) {
        break missingId;
      }

      id = R.id.websitelink;
      EditText websitelink = ViewBindings.findChildViewById(rootView, id);
      if (websitelink == null) {
        break missingId;
      }

      id = R.id.websitetitle;
      EditText websitetitle = ViewBindings.findChildViewById(rootView, id);
      if (websitetitle == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a LinearLayout.
      return new ActivityEditwebsiteBinding((LinearLayout) rootView, makescreenshot, saveBtn,
          thewebview, websitedescription, websiteimage, websitelink, websitetitle);
    }
    // Turns the missing int id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
