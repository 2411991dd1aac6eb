/*
 * Binds the subscription premium screen. It uses the same two ids as ActivityPremiumBinding,
 * premiumbutton and priceinfo, but inflates them from R.layout.activity_premium_subscription. bind
 * looks up the MaterialButton first and the TextView second, under a LinearLayout root. It throws
 * a NullPointerException naming the first id that is not found. inflate inflates without
 * attaching, adds the root to a parent only on request, and returns what bind builds.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Binds R.layout.activity_premium_subscription.
 */
public final class ActivityPremiumSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final TextView priceinfo;

  /**
   * Only bind creates instances, after both lookups succeed, so both fields hold views.
   */
  private ActivityPremiumSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton premiumbutton, @NonNull TextView priceinfo) {
    this.rootView = rootView;
    this.premiumbutton = premiumbutton;
    this.priceinfo = priceinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, the one valid pairing when there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_subscription, parent, false);
    // The root is added manually, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to that view's id, and control moves to the throw
    // after the block.
    missingId: {
      id = R.id.premiumbutton;
      // The search covers the root's children only, so the button must sit below the root.
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPremiumSubscriptionBinding((LinearLayout) rootView, premiumbutton,
          priceinfo);
    }
    // Resolves the int id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
