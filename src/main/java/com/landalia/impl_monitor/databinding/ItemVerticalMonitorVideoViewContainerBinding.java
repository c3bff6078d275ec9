/*
 * Declares the binding for item_vertical_monitor_video_view_container and exposes the GwVideoView
 * gwVideoView and the View vSelect. The inflate overloads create the tree and binding with the
 * default component. bind wraps an existing tree whose root came from that layout.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.player.render.GwVideoView;
import com.landalia.impl_monitor.R;

public abstract class ItemVerticalMonitorVideoViewContainerBinding extends ViewDataBinding {
  /**
   * Non-null and final: the same video view for as long as this binding lives.
   */
  @NonNull
  public final GwVideoView gwVideoView;

  @NonNull
  public final View vSelect;

  public ItemVerticalMonitorVideoViewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwVideoView gwVideoView,
      View vSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gwVideoView = gwVideoView;
    this.vSelect = vSelect;
  }

  @NonNull
  public static ItemVerticalMonitorVideoViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemVerticalMonitorVideoViewContainerBinding>inflateInternal(inflater, R.layout.item_vertical_monitor_video_view_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVerticalMonitorVideoViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the root and gives it layout parameters.
    return inflate(inflater, null, false);
  }

  public static ItemVerticalMonitorVideoViewContainerBinding bind(@NonNull View view) {
    // view must be the root of this layout.
    return (ItemVerticalMonitorVideoViewContainerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vertical_monitor_video_view_container);
  }
}
