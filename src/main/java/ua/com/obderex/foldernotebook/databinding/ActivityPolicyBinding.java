/*
 * An abstract data-binding holder for the policy layout: it declares the three view fields and the
 * static factories, and a concrete subclass does the slot mapping and dirty tracking. Every
 * factory ends in ViewDataBinding, through inflateInternal or bind with R.layout.activity_policy.
 * The binding mapper then builds the instance for that layout, which is cast to this type. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ua.com.obderex.foldernotebook.R;

/**
 * Abstract holder for the activity_policy views. activityImpressum is the root view itself.
 * DataBindingUtil.setContentView returns the concrete subclass the mapper picks for this layout.
 */
public abstract class ActivityPolicyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityImpressum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HtmlTextView tvImpressum;

  /**
   * _localFieldCount is the number of observed fields, passed on to ViewDataBinding unchanged.
   * ActivityPolicyBindingImpl passes 0, since the layout observes nothing.
   */
  protected ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityImpressum,
      Toolbar toolbar,
      HtmlTextView tvImpressum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImpressum = activityImpressum;
    this.toolbar = toolbar;
    this.tvImpressum = tvImpressum;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id tells the mapper which binding class to build. The cast holds as long as that
    // class extends ActivityPolicyBinding.
    return (ActivityPolicyBinding)ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the root is returned unattached with its binding.
    return (ActivityPolicyBinding)ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, null, false, bindingComponent);
  }

  public static ActivityPolicyBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds views that are already inflated, such as a root set as content elsewhere, instead of
    // inflating new ones.
    return (ActivityPolicyBinding)bind(bindingComponent, view, R.layout.activity_policy);
  }
}
