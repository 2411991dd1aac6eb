/*
 * Gives typed access to the shopping list layout: an ad container, an add button, a list and an
 * autocomplete text field. The inflate overloads build the layout and pass the root to bind. bind
 * looks up the four children in a fixed order and builds the instance only if every one is found.
 * Otherwise it throws, naming the first id that was missing. References are fixed once built and
 * nothing else is shared.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

public final class FragmentShopingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatAutoCompleteTextView textinput;

  private FragmentShopingListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaterialButton btnAdd,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatAutoCompleteTextView textinput) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.textinput = textinput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to resolve layout params against; use the
    // three-argument form to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; the parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_shoping_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopingListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break leaves it on the failing view; e.g. if adViewContainer
    // and btnAdd are found but recyclerView is not, the message names R.id.recyclerView and
    // textinput is never searched.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textinput;
      AppCompatAutoCompleteTextView textinput = ViewBindings.findChildViewById(rootView, id);
      if (textinput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException even when all four children exist.
      return new FragmentShopingListBinding((LinearLayout) rootView, adViewContainer, btnAdd,
          recyclerView, textinput);
    }
    // Only a break from the block above leads here, so id is always a required id and not an unset
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
