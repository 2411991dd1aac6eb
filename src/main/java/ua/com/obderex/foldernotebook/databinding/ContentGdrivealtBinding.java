/*
 * Declares the data-binding holder for the content_gdrivealt layout, exposing each view with an
 * ID, including the detail and infotext text views, through a final public field. Every static
 * factory resolves to ViewDataBinding's inflateInternal or bind with R.layout.content_gdrivealt.
 * The overloads without a component fill in DataBindingUtil's default one. The protected
 * constructor hands the component, root and local field count to ViewDataBinding before storing
 * the views, so what each field holds depends entirely on the subclass that calls it.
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
 * Being abstract, it is never instantiated directly; the factory methods return whatever concrete
 * subclass the data binding library maps to content_gdrivealt.
 */
public abstract class ContentGdrivealtBinding extends ViewDataBinding {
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
  public final TextView detail;

  @NonNull
  public final RelativeLayout fifth;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout fourth;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final TextView infotext;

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
   * Parameters follow the alphabetical field order, and six of them are TextViews, so a subclass
   * that misorders detail, infotext or status still compiles but fills the wrong fields.
   */
  protected ContentGdrivealtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat btnUpdatedb, MaterialButton buttonClearEverything, MaterialButton buttonGetData,
      MaterialButton buttonSendData, MaterialButton buttonUpdateDb, TextView detail,
      RelativeLayout fifth, LinearLayout first, LinearLayout fourth, ImageView googleIcon,
      TextView infotext, LinearLayout linearlayoutinfotext, RelativeLayout mainLayout,
      LinearLayout second, SignInButton signInButton, LinearLayout signOutAndDisconnect,
      MaterialButton signOutButton, TextView status, LinearLayout third, LinearLayout thirdone,
      TextView titleText, TextView tvUpdatedbSummary, TextView tvUpdatedbTitle) {
    // The local field count sizes ViewDataBinding's tracking of observable fields for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatedb = btnUpdatedb;
    this.buttonClearEverything = buttonClearEverything;
    this.buttonGetData = buttonGetData;
    this.buttonSendData = buttonSendData;
    this.buttonUpdateDb = buttonUpdateDb;
    this.detail = detail;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.googleIcon = googleIcon;
    this.infotext = infotext;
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
  public static ContentGdrivealtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers of this entry
    // point avoid the deprecated parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGdrivealtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal is generic, so the result is cast to this type; root and attachToRoot are
    // passed through untouched.
    return (ContentGdrivealtBinding)ViewDataBinding.<ContentGdrivealtBinding>inflateInternal(inflater, R.layout.content_gdrivealt, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentGdrivealtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGdrivealtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ContentGdrivealtBinding)ViewDataBinding.<ContentGdrivealtBinding>inflateInternal(inflater, R.layout.content_gdrivealt, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from content_gdrivealt; no inflation happens here.
   */
  public static ContentGdrivealtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentGdrivealtBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID lets ViewDataBinding's bind choose the binding class that fits this view.
    return (ContentGdrivealtBinding)bind(bindingComponent, view, R.layout.content_gdrivealt);
  }
}
