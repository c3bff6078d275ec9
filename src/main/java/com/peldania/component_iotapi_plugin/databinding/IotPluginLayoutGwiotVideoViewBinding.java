/*
 * Gives typed access to the two video views of the layout iot_plugin_layout_gwiot_video_view,
 * either by inflating that layout or by binding a view already inflated from it. Going by how the
 * concrete subclass fills them, vGwiotVideoView is the layout's root and vGwVideoView is a view
 * inside it. All inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * this layout's id. The shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.player.render.GwVideoView;
import com.peldania.component_iotapi_plugin.R;
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.view.GwIotVideoView;

public abstract class IotPluginLayoutGwiotVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final GwVideoView vGwVideoView;

  @NonNull
  public final GwIotVideoView vGwiotVideoView;

  public IotPluginLayoutGwiotVideoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GwVideoView vGwVideoView, GwIotVideoView vGwiotVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vGwVideoView = vGwVideoView;
    this.vGwiotVideoView = vGwiotVideoView;
  }

  @NonNull
  public static IotPluginLayoutGwiotVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotPluginLayoutGwiotVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters to the inflated
    // GwIotVideoView.
    return ViewDataBinding.<IotPluginLayoutGwiotVideoViewBinding>inflateInternal(inflater, R.layout.iot_plugin_layout_gwiot_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static IotPluginLayoutGwiotVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotPluginLayoutGwiotVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result stays detached until the caller adds it.
    return ViewDataBinding.<IotPluginLayoutGwiotVideoViewBinding>inflateInternal(inflater, R.layout.iot_plugin_layout_gwiot_video_view, null, false, component);
  }

  public static IotPluginLayoutGwiotVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotPluginLayoutGwiotVideoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the layout id decides which binding is built.
    return (IotPluginLayoutGwiotVideoViewBinding)bind(component, view, R.layout.iot_plugin_layout_gwiot_video_view);
  }
}
