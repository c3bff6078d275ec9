/*
 * Provides static factories that produce a binding for xt_plugin_fragment_empty, a layout with no
 * view references exposed. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * inflateInternal with this layout id. bind wraps an already inflated view and casts the binding
 * the library returns.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentEmptyBinding extends ViewDataBinding {
  /**
   * Takes no views, so the binding gives access only to its root through the base class.
   */
  public XtPluginFragmentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without parent layout params.
    return ViewDataBinding.<XtPluginFragmentEmptyBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_empty, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The root is added to parent only when attachToParent is true.
    return ViewDataBinding.<XtPluginFragmentEmptyBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_empty, parent, attachToParent, component);
  }

  public static XtPluginFragmentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from xt_plugin_fragment_empty.
    return (XtPluginFragmentEmptyBinding)bind(component, view, R.layout.xt_plugin_fragment_empty);
  }
}
