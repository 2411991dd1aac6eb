/*
 * Declares the data-binding holder for the content_gdrive layout: one final public field per view
 * with an ID, with the concrete binding left to a subclass. Every static factory reaches
 * ViewDataBinding's inflateInternal or bind with the content_gdrive layout resource. Factories
 * called without a component fill in DataBindingUtil's default one. The constructor passes the
 * component, root and local field count up to ViewDataBinding, then stores the view references it
 * is handed, so their values come entirely from the subclass that calls it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

import ua.com.obderex.foldernotebook.R;

/**
 * Abstract, so every instance the factories return is a concrete subclass that the data binding
 * library matches to content_gdrive.
 */
public abstract class ContentGdriveBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat btnUpdatedb;

  @NonNull
  public final MaterialButton buttonClearEverything;

  @NonNull
  public final MaterialButton buttonGetData;

  @NonNull
  public final MaterialButton buttonSendData;

  @NonNull
  public final MaterialButton buttonUpdateDb;

  @NonNull
  public final RelativeLayout fifth;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout fourth;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final LinearLayout linearlayoutinfotext;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final LinearLayout signOutAndDisconnect;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final LinearLayout thirdone;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUpdatedbSummary;

  @NonNull
  public final TextView tvUpdatedbTitle;

  /**
   * Stores references exactly as given, so the non-null promise on the fields depends on the
   * subclass passing a view for every parameter, in this parameter order.
   */
  protected ContentGdriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat btnUpdatedb, MaterialButton buttonClearEverything, MaterialButton buttonGetData,
      MaterialButton buttonSendData, MaterialButton buttonUpdateDb, RelativeLayout fifth,
      LinearLayout first, LinearLayout fourth, ImageView googleIcon, MaterialButton helpButton,
      LinearLayout linearlayoutinfotext, RelativeLayout mainLayout, LinearLayout second,
      SignInButton signInButton, LinearLayout signOutAndDisconnect, MaterialButton signOutButton,
      TextView status, LinearLayout third, LinearLayout thirdone, TextView titleText,
      TextView tvUpdatedbSummary, TextView tvUpdatedbTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatedb = btnUpdatedb;
    this.buttonClearEverything = buttonClearEverything;
    this.buttonGetData = buttonGetData;
    this.buttonSendData = buttonSendData;
    this.buttonUpdateDb = buttonUpdateDb;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.googleIcon = googleIcon;
    this.helpButton = helpButton;
    this.linearlayoutinfotext = linearlayoutinfotext;
    this.mainLayout = mainLayout;
    this.second = second;
    this.signInButton = signInButton;
    this.signOutAndDisconnect = signOutAndDisconnect;
    this.signOutButton = signOutButton;
    this.status = status;
    this.third = third;
    this.thirdone = thirdone;
    this.titleText = titleText;
    this.tvUpdatedbSummary = tvUpdatedbSummary;
    this.tvUpdatedbTitle = tvUpdatedbTitle;
  }

  @NonNull
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, so callers of this overload need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast is needed because inflateInternal is generic; root and attachToRoot are forwarded
    // unchanged.
    return (ContentGdriveBinding)ViewDataBinding.<ContentGdriveBinding>inflateInternal(inflater, R.layout.content_gdrive, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is inflated detached; the overload below passes a null
    // root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ContentGdriveBinding)ViewDataBinding.<ContentGdriveBinding>inflateInternal(inflater, R.layout.content_gdrive, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from content_gdrive, using the default component.
   */
  public static ContentGdriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentGdriveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the layout ID so the library can pick the binding
    // class that matches this view.
    return (ContentGdriveBinding)bind(bindingComponent, view, R.layout.content_gdrive);
  }
}
