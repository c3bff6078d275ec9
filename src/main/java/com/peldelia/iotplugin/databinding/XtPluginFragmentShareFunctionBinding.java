/*
 * Exposes the single id-bearing view of the xt_plugin_fragment_share_function layout, typed as a
 * plain ViewGroup, plus the static factories for its binding. The default-component overloads
 * forward to the deprecated ones, which pass the fixed layout id to the data binding library so
 * that it creates the concrete subclass.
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

public abstract class XtPluginFragmentShareFunctionBinding extends ViewDataBinding {
  /**
   * Only ViewGroup methods are available on this field without a cast.
   */
  @NonNull
  public final android.view.ViewGroup llRightRaw;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking by it.
   */
  public XtPluginFragmentShareFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.ViewGroup llRightRaw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRightRaw = llRightRaw;
  }

  /**
   * The parent may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static XtPluginFragmentShareFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentShareFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout, using the default component.
   */
  public static XtPluginFragmentShareFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentShareFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields xt_plugin_fragment_share_function.
    return ViewDataBinding.<XtPluginFragmentShareFunctionBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_share_function, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentShareFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentShareFunctionBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_share_function, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentShareFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding's static bind and casts the result.
    return (XtPluginFragmentShareFunctionBinding)bind(component, view, R.layout.xt_plugin_fragment_share_function);
  }
}
