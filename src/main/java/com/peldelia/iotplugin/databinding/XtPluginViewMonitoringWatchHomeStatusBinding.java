/*
 * Binding entry points for the xt_plugin_view_monitoring_watch_home_status layout, exposing a
 * LinearLayout and a text view as final fields. The inflate and bind overloads without a component
 * take DataBindingUtil's default and forward to deprecated overloads, which pass this layout's
 * resource id to the library. The concrete subclass resolves both views and passes them to the
 * constructor here.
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

public abstract class XtPluginViewMonitoringWatchHomeStatusBinding extends ViewDataBinding {
  /**
   * The view with id id_root_layout, taken from a mapped slot rather than from _root.
   */
  @NonNull
  public final android.widget.LinearLayout idRootLayout;

  /**
   * The AppCompatTextView with id id_open_keep_house_tv; the binding itself sets no text or
   * listener on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idOpenKeepHouseTv;

  public XtPluginViewMonitoringWatchHomeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout idRootLayout,
      androidx.appcompat.widget.AppCompatTextView idOpenKeepHouseTv) {
    // The fields are assigned only after the base constructor returns, so they are still unset
    // while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idOpenKeepHouseTv = idOpenKeepHouseTv;
  }

  @NonNull
  public static XtPluginViewMonitoringWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewMonitoringWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewMonitoringWatchHomeStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewMonitoringWatchHomeStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_watch_home_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewMonitoringWatchHomeStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_watch_home_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewMonitoringWatchHomeStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the cast narrows the base helper's general
    // return type.
    return (XtPluginViewMonitoringWatchHomeStatusBinding)bind(component, view, R.layout.xt_plugin_view_monitoring_watch_home_status);
  }
}
