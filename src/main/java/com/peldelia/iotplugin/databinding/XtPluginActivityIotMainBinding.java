/*
 * Declares the typed handle for the xt_plugin_activity_iot_main layout, exposing its two
 * FrameLayout containers, the root LinearLayout and a bottom View as final fields. The static bind
 * and inflate overloads all resolve to ViewDataBinding.bind or inflateInternal with
 * R.layout.xt_plugin_activity_iot_main, and overloads without a component pass DataBindingUtil's
 * default one. A subclass finds the views and passes them to the constructor, so the fields stay
 * fixed for the binding's lifetime.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityIotMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout idHomeLayout;

  @NonNull
  public final FrameLayout idMonitorLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View viewBottom;

  /**
   * Subclasses pass views by position; the two FrameLayout parameters share a type, so swapping
   * them still compiles but wires the wrong container.
   */
  public XtPluginActivityIotMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout idHomeLayout, FrameLayout idMonitorLayout,
      LinearLayout rootLayout, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idHomeLayout = idHomeLayout;
    this.idMonitorLayout = idMonitorLayout;
    this.rootLayout = rootLayout;
    this.viewBottom = viewBottom;
  }

  /**
   * Expects the root view of an already inflated xt_plugin_activity_iot_main layout.
   */
  public static XtPluginActivityIotMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityIotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params for the root; with true, the
    // inflated tree is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityIotMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityIotMainBinding)bind(component, view, R.layout.xt_plugin_activity_iot_main);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityIotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityIotMainBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_iot_main, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivityIotMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityIotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller sets
    // layout params.
    return ViewDataBinding.<XtPluginActivityIotMainBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_iot_main, null, false, component);
  }
}
