/*
 * Typed access to the xt_plugin_view_monitoring_no_data_status layout, whose binding exposes two
 * child views as final fields. Callers get an instance through inflate or bind. The short
 * overloads add DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass this layout's resource id to the ViewDataBinding helpers. The concrete subclass locates the
 * two views and hands them to the constructor below.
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

public abstract class XtPluginViewMonitoringNoDataStatusBinding extends ViewDataBinding {
  /**
   * The LinearLayout with id id_root_layout; despite the name, it is filled from a mapped child
   * slot, not from the view passed as _root.
   */
  @NonNull
  public final android.widget.LinearLayout idRootLayout;

  /**
   * The FrameLayout with id top_layout, set once at construction and never reassigned.
   */
  @NonNull
  public final android.widget.FrameLayout topLayout;

  public XtPluginViewMonitoringNoDataStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout idRootLayout,
      android.widget.FrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public static XtPluginViewMonitoringNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewMonitoringNoDataStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewMonitoringNoDataStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot go straight to the inflater, and the component may be null.
    return ViewDataBinding.<XtPluginViewMonitoringNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_no_data_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewMonitoringNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_no_data_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewMonitoringNoDataStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewMonitoringNoDataStatusBinding)bind(component, view, R.layout.xt_plugin_view_monitoring_no_data_status);
  }
}
