/*
 * Creates the data-binding object for the fourth walkthrough page, by inflating
 * R.layout.main_walkthrough_slider4 or by wrapping an existing view of it. All inflate and bind
 * overloads end in a ViewDataBinding call with that layout id and cast the result to this class;
 * overloads lacking a component pass DataBindingUtil.getDefaultComponent(). Binding state and
 * behaviour come from NoVariablesBinding.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.com.obderex.foldernotebook.R;

/**
 * Binding of walkthrough page 4 (main_walkthrough_slider4). The page binds no views;
 * callers only use getRoot().
 */
public class MainWalkthroughSlider4Binding extends NoVariablesBinding {
  /**
   * Forwards component and root to NoVariablesBinding, which clears the root's layout tag, marks
   * it as the bound root and schedules a first rebind that sets nothing.
   */
  public MainWalkthroughSlider4Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static MainWalkthroughSlider4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider4Binding)ViewDataBinding.<MainWalkthroughSlider4Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider4, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainWalkthroughSlider4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach here, so layout params on the page's root element are not resolved
    // against a container.
    return (MainWalkthroughSlider4Binding)ViewDataBinding.<MainWalkthroughSlider4Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider4, null, false, bindingComponent);
  }

  public static MainWalkthroughSlider4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainWalkthroughSlider4Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider4Binding)bind(bindingComponent, view, R.layout.main_walkthrough_slider4);
  }
}
