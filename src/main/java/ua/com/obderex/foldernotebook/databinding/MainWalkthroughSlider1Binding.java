/*
 * Creates the data-binding object for the first walkthrough page, either by inflating the layout
 * or by wrapping an existing view. Every inflate and bind overload ends in a ViewDataBinding call
 * given R.layout.main_walkthrough_slider1, and the result is cast to this class; the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). All binding work lives
 * in NoVariablesBinding.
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
 * Binding of walkthrough page 1 (main_walkthrough_slider1). The page binds no views;
 * callers only use getRoot().
 */
public class MainWalkthroughSlider1Binding extends NoVariablesBinding {
  /**
   * Hands component and root to NoVariablesBinding, which clears the root's layout tag, records it
   * as the bound root and schedules a first, empty rebind.
   */
  public MainWalkthroughSlider1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static MainWalkthroughSlider1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider1Binding)ViewDataBinding.<MainWalkthroughSlider1Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainWalkthroughSlider1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the layout params on the page's root element are not resolved
    // against a container.
    return (MainWalkthroughSlider1Binding)ViewDataBinding.<MainWalkthroughSlider1Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider1, null, false, bindingComponent);
  }

  public static MainWalkthroughSlider1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainWalkthroughSlider1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider1Binding)bind(bindingComponent, view, R.layout.main_walkthrough_slider1);
  }
}
