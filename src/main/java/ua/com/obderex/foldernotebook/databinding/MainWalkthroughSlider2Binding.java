/*
 * Creates the data-binding object for the second walkthrough page, from a fresh inflation or from
 * a view that already exists. Each inflate and bind overload finishes in a ViewDataBinding call
 * with R.layout.main_walkthrough_slider2 and casts the result to this class; overloads that take
 * no component use DataBindingUtil.getDefaultComponent(). The actual binding state and work sit in
 * NoVariablesBinding.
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
 * Binding of walkthrough page 2 (main_walkthrough_slider2). The page binds no views;
 * callers only use getRoot().
 */
public class MainWalkthroughSlider2Binding extends NoVariablesBinding {
  /**
   * Passes component and root to NoVariablesBinding, which clears the root's layout tag, sets it
   * as the bound root and requests a first rebind that has nothing to set.
   */
  public MainWalkthroughSlider2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static MainWalkthroughSlider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider2Binding)ViewDataBinding.<MainWalkthroughSlider2Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainWalkthroughSlider2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWalkthroughSlider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, layout params on the page's root element are not resolved
    // against any container.
    return (MainWalkthroughSlider2Binding)ViewDataBinding.<MainWalkthroughSlider2Binding>inflateInternal(inflater, R.layout.main_walkthrough_slider2, null, false, bindingComponent);
  }

  public static MainWalkthroughSlider2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainWalkthroughSlider2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MainWalkthroughSlider2Binding)bind(bindingComponent, view, R.layout.main_walkthrough_slider2);
  }
}
