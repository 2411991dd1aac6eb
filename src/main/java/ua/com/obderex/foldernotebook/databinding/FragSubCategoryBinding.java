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

/**
 * Binding for R.layout.frag_sub_category. bind never returns a partial binding, so all four fields
 * are non-null.
 */
public final class FragSubCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ListView listSubCategory;

  @NonNull
  public final NestedScrollView nestedcrollview;

  @NonNull
  public final TextView textEmptyTextSubcategory;

  private FragSubCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ListView listSubCategory,
      @NonNull NestedScrollView nestedcrollview, @NonNull TextView textEmptyTextSubcategory) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.listSubCategory = listSubCategory;
    this.nestedcrollview = nestedcrollview;
    this.textEmptyTextSubcategory = textEmptyTextSubcategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives correct LayoutParams without attaching. The attach is
    // handled just below.
    View root = inflater.inflate(R.layout.frag_sub_category, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it set to the first missing view's
    // ID.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.listSubCategory;
      ListView listSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (listSubCategory == null) {
        break missingId;
      }

      id = R.id.nestedcrollview;
      NestedScrollView nestedcrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedcrollview == null) {
        break missingId;
      }

      id = R.id.text_empty_text_subcategory;
      TextView textEmptyTextSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTextSubcategory == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragSubCategoryBinding((RelativeLayout) rootView, adViewContainer, listSubCategory,
          nestedcrollview, textEmptyTextSubcategory);
    }
    // Resolving the name makes the message point at the missing view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
