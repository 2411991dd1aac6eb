/*
 * Wraps the purchase content layout, which has a RelativeLayout root, and exposes its ad
 * container, buttons, text views, logo and rating bar as typed final fields. inflate builds the
 * view tree from R.layout.content_purchasemain and hands it to bind. bind looks up each child by
 * ID in a fixed order and only then calls the private constructor. If any required view is absent,
 * bind throws before an instance exists, so every field of a returned binding is non-null.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

public final class ContentPurchasemainBinding implements ViewBinding {
/**
 * The layout's top view, returned by getRoot; bind casts the given root to RelativeLayout, so any
 * other root type fails there.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final FrameLayout adViewContainer;

@NonNull
public final LinearLayout buttonsLayout;

@NonNull
public final TextView info;

@NonNull
public final LinearLayout infotext;

@NonNull
public final ImageView logo;

@NonNull
public final MaterialButton monthlysubscription;

@NonNull
public final LinearLayout onetimepurchaselayout;

@NonNull
public final MaterialButton ontimepurchase;

@NonNull
public final TextView priceinfo;

@NonNull
public final RatingBar ratingBar;

/**
 * Only bind calls this, after every lookup has succeeded, and it stores the references without
 * further checks.
 */
private ContentPurchasemainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
        @NonNull LinearLayout buttonsLayout, @NonNull TextView info, @NonNull LinearLayout infotext,
        @NonNull ImageView logo, @NonNull MaterialButton monthlysubscription,
        @NonNull LinearLayout onetimepurchaselayout, @NonNull MaterialButton ontimepurchase,
        @NonNull TextView priceinfo, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonsLayout = buttonsLayout;
    this.info = info;
    this.infotext = infotext;
    this.logo = logo;
    this.monthlysubscription = monthlysubscription;
    this.onetimepurchaselayout = onetimepurchaselayout;
    this.ontimepurchase = ontimepurchase;
    this.priceinfo = priceinfo;
    this.ratingBar = ratingBar;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent and no attachment.
 */
@NonNull
public static ContentPurchasemainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * The view is always inflated detached and is added to parent afterwards only when attachToParent
 * is true. In that case parent must be non-null, or the addView call throws NullPointerException.
 */
@NonNull
public static ContentPurchasemainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_purchasemain, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The labeled block lets any failed lookup jump straight to the error path. id is set before each
 * lookup, so after a break it still holds the ID that was not found.
 */
@NonNull
public static ContentPurchasemainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        // Example: if ad_view_container is found but buttons_layout is not, id holds
        // R.id.buttons_layout at the break, and the exception names that resource.
        id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer == null) {
            break missingId;
        }

        id = R.id.buttons_layout;
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            break missingId;
        }

        id = R.id.info;
        TextView info = ViewBindings.findChildViewById(rootView, id);
        if (info == null) {
            break missingId;
        }

        id = R.id.infotext;
        LinearLayout infotext = ViewBindings.findChildViewById(rootView, id);
        if (infotext == null) {
            break missingId;
        }

        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            break missingId;
        }

        id = R.id.monthlysubscription;
        MaterialButton monthlysubscription = ViewBindings.findChildViewById(rootView, id);
        if (monthlysubscription == null) {
            break missingId;
        }

        id = R.id.onetimepurchaselayout;
        LinearLayout onetimepurchaselayout = ViewBindings.findChildViewById(rootView, id);
        if (onetimepurchaselayout == null) {
            break missingId;
        }

        id = R.id.ontimepurchase;
        MaterialButton ontimepurchase = ViewBindings.findChildViewById(rootView, id);
        if (ontimepurchase == null) {
            break missingId;
        }

        id = R.id.priceinfo;
        TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
        if (priceinfo == null) {
            break missingId;
        }

        id = R.id.rating_bar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) {
            break missingId;
        }

        // Reached only when all ten lookups have returned a view.
        return new ContentPurchasemainBinding((RelativeLayout) rootView, adViewContainer,
                buttonsLayout, info, infotext, logo, monthlysubscription, onetimepurchaselayout,
                ontimepurchase, priceinfo, ratingBar);
    }
    // Runs only after the block is left by a break; getResourceName turns the numeric ID back into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
