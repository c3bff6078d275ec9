/*
 * Gives typed access to the five views of the layout iot_plugin_layout_activity_gwiot_test, either
 * by inflating that layout or by binding a view already inflated from it. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * The shorter overloads only fill in DataBindingUtil.getDefaultComponent(). The view fields are
 * final and set once in the constructor, which the concrete subclass calls with the views it has
 * looked up.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_iotapi_plugin.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class IotPluginLayoutActivityGwiotTestBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final FrameLayout flTestArea;

  @NonNull
  public final Guideline halfWayGuideline;

  @NonNull
  public final RecyclerView rvTestItems;

  @NonNull
  public final TextView tvInviteUrl;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field listeners by it.
   * The views are stored as passed, with no null checks.
   */
  public IotPluginLayoutActivityGwiotTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, FrameLayout flTestArea, Guideline halfWayGuideline,
      RecyclerView rvTestItems, TextView tvInviteUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.flTestArea = flTestArea;
    this.halfWayGuideline = halfWayGuideline;
    this.rvTestItems = rvTestItems;
    this.tvInviteUrl = tvInviteUrl;
  }

  @NonNull
  public static IotPluginLayoutActivityGwiotTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotPluginLayoutActivityGwiotTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters to the inflated
    // view.
    return ViewDataBinding.<IotPluginLayoutActivityGwiotTestBinding>inflateInternal(inflater, R.layout.iot_plugin_layout_activity_gwiot_test, root, attachToRoot, component);
  }

  @NonNull
  public static IotPluginLayoutActivityGwiotTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotPluginLayoutActivityGwiotTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<IotPluginLayoutActivityGwiotTestBinding>inflateInternal(inflater, R.layout.iot_plugin_layout_activity_gwiot_test, null, false, component);
  }

  public static IotPluginLayoutActivityGwiotTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotPluginLayoutActivityGwiotTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the layout id decides which binding is built.
    return (IotPluginLayoutActivityGwiotTestBinding)bind(component, view, R.layout.iot_plugin_layout_activity_gwiot_test);
  }
}
