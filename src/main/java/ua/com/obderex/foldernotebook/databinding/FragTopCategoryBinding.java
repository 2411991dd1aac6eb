/*
 * Binds the frag_top_category layout: a RelativeLayout root holding a FrameLayout container, a
 * ListView, a NestedScrollView and a TextView. inflate builds the view tree and then calls bind.
 * bind fetches the four children by ID in field order and builds the binding only if all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.obderex.foldernotebook.R;

public final class FragTopCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ListView listTopCategory;

  @NonNull
  public final NestedScrollView nestedcrollview;

  @NonNull
  public final TextView textEmptyTextTopcategory;

  /**
   * Private constructor. bind supplies every argument after checking that each is non-null.
   */
  private FragTopCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ListView listTopCategory,
      @NonNull NestedScrollView nestedcrollview, @NonNull TextView textEmptyTextTopcategory) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.listTopCategory = listTopCategory;
    this.nestedcrollview = nestedcrollview;
    this.textEmptyTextTopcategory = textEmptyTextTopcategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. This keeps root pointing at the layout's own
    // root view rather than at parent, which is what bind expects.
    View root = inflater.inflate(R.layout.frag_top_category, parent, false);
    // parent has to be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTopCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the throw below, carrying the failed ID in id.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.listTopCategory;
      ListView listTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (listTopCategory == null) {
        break missingId;
      }

      // The ID nestedcrollview is looked up exactly as spelled. A layout whose scroll view uses a
      // different ID fails at this step.
      id = R.id.nestedcrollview;
      NestedScrollView nestedcrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedcrollview == null) {
        break missingId;
      }

      id = R.id.text_empty_text_topcategory;
      TextView textEmptyTextTopcategory = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTextTopcategory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new FragTopCategoryBinding((RelativeLayout) rootView, adViewContainer, listTopCategory,
          nestedcrollview, textEmptyTextTopcategory);
    }
    // Example: with ad_view_container and listTopCategory present but nestedcrollview absent, id
    // equals R.id.nestedcrollview when control reaches here, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
