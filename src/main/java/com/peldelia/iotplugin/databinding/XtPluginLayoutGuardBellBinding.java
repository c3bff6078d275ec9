/*
 * Holds typed references to the six id'd views of the guard-bell layout and gives static ways to
 * inflate that layout or bind a view inflated from it. The six views include a RecyclerView and a
 * TextView for the bell status. Each short overload supplies DataBindingUtil's default component
 * and forwards to a deprecated overload. That overload names R.layout.xt_plugin_layout_guard_bell
 * and calls ViewDataBinding to do the inflating or binding.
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

public abstract class XtPluginLayoutGuardBellBinding extends ViewDataBinding {
  /**
   * This is the only RecyclerView-typed field; nothing here sets an adapter or layout manager, so
   * callers must do that.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGuard;

  /**
   * The close, settings and status icons are typed as plain View, so image-specific calls on them
   * need a cast.
   */
  @NonNull
  public final android.view.View ivClose;

  @NonNull
  public final android.view.View ivBellSettings;

  @NonNull
  public final android.view.View flRoot;

  @NonNull
  public final android.view.View ivBellStatus;

  /**
   * A TextView, so the bell status text can be set on it directly.
   */
  @NonNull
  public final android.widget.TextView tvBellStatus;

  /**
   * XtPluginLayoutGuardBellBindingImpl passes the views here from slots 1 to 6 in this parameter
   * order; reordering the parameters would assign views to the wrong fields.
   */
  public XtPluginLayoutGuardBellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvGuard,
      android.view.View ivClose,
      android.view.View ivBellSettings,
      android.view.View flRoot,
      android.view.View ivBellStatus,
      android.widget.TextView tvBellStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGuard = rvGuard;
    this.ivClose = ivClose;
    this.ivBellSettings = ivBellSettings;
    this.flRoot = flRoot;
    this.ivBellStatus = ivBellStatus;
    this.tvBellStatus = tvBellStatus;
  }

  @NonNull
  public static XtPluginLayoutGuardBellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component, so adapters come from DataBindingUtil's current setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutGuardBellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutGuardBellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutGuardBellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutGuardBellBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_guard_bell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutGuardBellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout params from the XML are not applied until the caller
    // attaches it.
    return ViewDataBinding.<XtPluginLayoutGuardBellBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_guard_bell, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutGuardBellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from xt_plugin_layout_guard_bell.
    return (XtPluginLayoutGuardBellBinding)bind(component, view, R.layout.xt_plugin_layout_guard_bell);
  }
}
