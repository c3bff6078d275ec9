/*
 * Declares the typed binding for layout_search_loading, exposing its tvSearchNow TextView and
 * static factories. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those cast the base class's bind or inflateInternal result to this type.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutSearchLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSearchNow;

  /**
   * The subclass passes in views it has already located; the local field count tells the base
   * class how many observed fields to track.
   */
  public LayoutSearchLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSearchNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSearchNow = tvSearchNow;
  }

  public static LayoutSearchLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one.
    return (LayoutSearchLoadingBinding)bind(component, view, R.layout.layout_search_loading);
  }

  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return (LayoutSearchLoadingBinding)inflateInternal(inflater, R.layout.layout_search_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutSearchLoadingBinding)inflateInternal(inflater, R.layout.layout_search_loading, null, false, component);
  }
}
