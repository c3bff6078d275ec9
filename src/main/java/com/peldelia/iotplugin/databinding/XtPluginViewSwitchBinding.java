/*
 * Holds final references to three views of the xt_plugin_view_switch layout: tvReload and
 * ivLoading as plain Views, and ivSwitch as an ImageView. It also offers static factories that
 * inflate the layout or bind an existing tree to it. Each short overload supplies
 * DataBindingUtil's default component and forwards to the overload that takes one. Those pass
 * R.layout.xt_plugin_view_switch to ViewDataBinding's inflateInternal or bind and cast the binding
 * they get back.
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

public abstract class XtPluginViewSwitchBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View tvReload;

  @NonNull
  public final android.widget.ImageView ivSwitch;

  @NonNull
  public final android.view.View ivLoading;

  /**
   * The three views are assigned in parameter order; tvReload and ivLoading share the View type,
   * so swapping them at a call site would compile but cross the two fields.
   */
  public XtPluginViewSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View tvReload,
      android.widget.ImageView ivSwitch,
      android.view.View ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReload = tvReload;
    this.ivSwitch = ivSwitch;
    this.ivLoading = ivLoading;
  }

  @NonNull
  public static XtPluginViewSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewSwitchBinding>inflateInternal(inflater, R.layout.xt_plugin_view_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewSwitchBinding>inflateInternal(inflater, R.layout.xt_plugin_view_switch, null, false, component);
  }

  @Deprecated
  public static XtPluginViewSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewSwitchBinding)bind(component, view, R.layout.xt_plugin_view_switch);
  }
}
