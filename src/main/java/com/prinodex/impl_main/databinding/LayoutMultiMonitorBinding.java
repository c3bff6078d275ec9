/*
 * Typed handle on the multi-monitor layout: a CloudPlayerLayout, a GwVideoView, a
 * GwPanoramaVideoView, a MonitorLoadErrorView, a background ImageView and a contact name label.
 * Inflation and binding go through ViewDataBinding with the default component for
 * layout_multi_monitor, and the concrete subclass fills the six fields from the views it finds by
 * id.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView;
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView;
import com.landalia.p2p.videoplayer.player.GwVideoView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.prinodex.impl_main.R;

public abstract class LayoutMultiMonitorBinding extends ViewDataBinding {
  @NonNull
  public final CloudPlayerLayout iotVideoView;

  @NonNull
  public final ImageView ivLoadBackground;

  @NonNull
  public final MonitorLoadErrorView loadErrorView;

  @NonNull
  public final GwVideoView p2pView;

  @NonNull
  public final GwPanoramaVideoView panoView;

  @NonNull
  public final TextView tvContactName;

  /**
   * The first three parameters go to ViewDataBinding, and the six views follow in field order.
   * Each view has a distinct type, so a misordered argument fails to compile.
   */
  public LayoutMultiMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloudPlayerLayout iotVideoView,
      ImageView ivLoadBackground,
      MonitorLoadErrorView loadErrorView,
      GwVideoView p2pView,
      GwPanoramaVideoView panoView,
      TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iotVideoView = iotVideoView;
    this.ivLoadBackground = ivLoadBackground;
    this.loadErrorView = loadErrorView;
    this.p2pView = p2pView;
    this.panoView = panoView;
    this.tvContactName = tvContactName;
  }

  /**
   * Inflates layout_multi_monitor through the library with the default component. With a null root
   * nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static LayoutMultiMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutMultiMonitorBinding>inflateInternal(inflater, R.layout.layout_multi_monitor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with no parent, so layout params the XML root would take from a parent are
   * not applied.
   */
  @NonNull
  public static LayoutMultiMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from layout_multi_monitor; the lookup and the
   * cast both rely on it.
   */
  public static LayoutMultiMonitorBinding bind(@NonNull View view) {
    return (LayoutMultiMonitorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_multi_monitor);
  }
}
