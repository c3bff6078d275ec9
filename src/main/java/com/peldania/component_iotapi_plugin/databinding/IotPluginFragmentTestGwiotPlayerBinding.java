/*
 * Abstract binding for the player test fragment layout, exposing its FrameLayout player container.
 * The static factories chain to ViewDataBinding.bind or inflateInternal with
 * R.layout.iot_plugin_fragment_test_gwiot_player and cast the result to this type. When no
 * component is given they use DataBindingUtil.getDefaultComponent().
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.R;

public abstract class IotPluginFragmentTestGwiotPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayerContainer;

  /**
   * Subclasses pass in the container they already found; this class does no lookup itself.
   */
  public IotPluginFragmentTestGwiotPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayerContainer = flPlayerContainer;
  }

  /**
   * The view must carry this layout's root tag; otherwise the mapper throws
   * IllegalArgumentException.
   */
  public static IotPluginFragmentTestGwiotPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IotPluginFragmentTestGwiotPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotPluginFragmentTestGwiotPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotPluginFragmentTestGwiotPlayerBinding)bind(component, view, R.layout.iot_plugin_fragment_test_gwiot_player);
  }

  @Deprecated
  @NonNull
  public static IotPluginFragmentTestGwiotPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, and the cast assumes the mapper maps this layout
    // id to its Impl.
    return (IotPluginFragmentTestGwiotPlayerBinding)inflateInternal(inflater, R.layout.iot_plugin_fragment_test_gwiot_player, root, attachToRoot, component);
  }

  @NonNull
  public static IotPluginFragmentTestGwiotPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotPluginFragmentTestGwiotPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so a parent's layout params are not applied to
    // the root.
    return (IotPluginFragmentTestGwiotPlayerBinding)inflateInternal(inflater, R.layout.iot_plugin_fragment_test_gwiot_player, null, false, component);
  }
}
