/*
 * Gives typed access to the xt_plugin_item_filter_event layout, which exposes no views besides its
 * root. The static inflate and bind methods end in ViewDataBinding.inflateInternal or bind with
 * this layout id, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class XtPluginItemFilterEventBinding extends ViewDataBinding {
  /**
   * No view fields are kept, so only the component, root and local field count are passed on.
   */
  public XtPluginItemFilterEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginItemFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginItemFilterEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginItemFilterEventBinding bind(@NonNull View view) {
    // Expects the already inflated root view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<XtPluginItemFilterEventBinding>inflateInternal(inflater, R.layout.xt_plugin_item_filter_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginItemFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false leave the inflated root detached.
    return ViewDataBinding.<XtPluginItemFilterEventBinding>inflateInternal(inflater, R.layout.xt_plugin_item_filter_event, null, false, component);
  }

  @Deprecated
  public static XtPluginItemFilterEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the inherited bind to this type.
    return (XtPluginItemFilterEventBinding)bind(component, view, R.layout.xt_plugin_item_filter_event);
  }
}
