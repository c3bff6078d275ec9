/*
 * Abstract binding for the transparent notification layout, offering static bind and inflate
 * factories. Every overload ends in one of two ViewDataBinding calls: bind, which checks the
 * view's tag through the registered mapper, or inflateInternal, which inflates and binds in one
 * step. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.R;

/**
 * Base class for the transparent notification layout, which exposes no views by id. Every factory
 * here resolves to R.layout.iot_plugin_activity_notification_transparent.
 */
public abstract class IotPluginActivityNotificationTransparentBinding extends ViewDataBinding {
  /**
   * Forwards the binding component, the root view and the count of observed local fields to
   * ViewDataBinding.
   */
  public IotPluginActivityNotificationTransparentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view must carry this layout's root tag, or the mapper throws.
   */
  public static IotPluginActivityNotificationTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IotPluginActivityNotificationTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotPluginActivityNotificationTransparentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's Impl for this layout id.
    return (IotPluginActivityNotificationTransparentBinding)bind(component, view, R.layout.iot_plugin_activity_notification_transparent);
  }

  @Deprecated
  @NonNull
  public static IotPluginActivityNotificationTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot only has an effect when a root is given.
    return (IotPluginActivityNotificationTransparentBinding)inflateInternal(inflater, R.layout.iot_plugin_activity_notification_transparent, root, attachToRoot, component);
  }

  @NonNull
  public static IotPluginActivityNotificationTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotPluginActivityNotificationTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied.
    return (IotPluginActivityNotificationTransparentBinding)inflateInternal(inflater, R.layout.iot_plugin_activity_notification_transparent, null, false, component);
  }
}
