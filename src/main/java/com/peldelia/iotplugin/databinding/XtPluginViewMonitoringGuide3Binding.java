/*
 * Gives callers typed ways to get a binding for the xt_plugin_view_monitoring_guide_3 layout. A
 * binding comes either from inflating the layout or from wrapping a view already inflated from it.
 * Each short overload supplies DataBindingUtil's default component and forwards to a deprecated
 * overload, which hands this layout's resource id to the ViewDataBinding helpers. The class
 * declares no view fields, so a caller reaches the tree only through getRoot().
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

public abstract class XtPluginViewMonitoringGuide3Binding extends ViewDataBinding {
  public XtPluginViewMonitoringGuide3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginViewMonitoringGuide3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root may be null; then there is no parent to attach to or to take layout params from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewMonitoringGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewMonitoringGuide3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringGuide3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes what the helper returns, and the component passed through may be
    // null.
    return ViewDataBinding.<XtPluginViewMonitoringGuide3Binding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_guide_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringGuide3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewMonitoringGuide3Binding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_guide_3, null, false, component);
  }

  @Deprecated
  public static XtPluginViewMonitoringGuide3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns the general binding type, hence the cast to this class.
    return (XtPluginViewMonitoringGuide3Binding)bind(component, view, R.layout.xt_plugin_view_monitoring_guide_3);
  }
}
