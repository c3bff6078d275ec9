package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class ItemVerticalMonitorVideoViewContainerBinding extends ViewDataBinding {
  @NonNull
  public final View gwVideoView;

  @NonNull
  public final View vSelect;

  public ItemVerticalMonitorVideoViewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gwVideoView,
      View vSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gwVideoView = gwVideoView;
    this.vSelect = vSelect;
  }

  @NonNull
  public static ItemVerticalMonitorVideoViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerticalMonitorVideoViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVerticalMonitorVideoViewContainerBinding>inflateInternal(inflater, R.layout.item_vertical_monitor_video_view_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVerticalMonitorVideoViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVerticalMonitorVideoViewContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerticalMonitorVideoViewContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVerticalMonitorVideoViewContainerBinding)bind(component, view, R.layout.item_vertical_monitor_video_view_container);
  }
}
