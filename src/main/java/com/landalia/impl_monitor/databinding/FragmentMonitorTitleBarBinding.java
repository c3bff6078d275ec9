/*
 * Holds the five id'd views of the fragment_monitor_title_bar layout: back and setting images, a
 * MonitorTitleView, and a RelativeLayout with a TextView for the device name. All the static bind
 * and inflate overloads resolve through ViewDataBinding with this layout id and cast the result to
 * this type. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). Instances are
 * built by the subclass constructor, which supplies each view in the order of these parameters.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.monitor.monitor_title_view.MonitorTitleView;

public abstract class FragmentMonitorTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final MonitorTitleView mtvTraffic;

  @NonNull
  public final RelativeLayout rlDeviceNameAndTraffic;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Parameter order is positional. The subclass passes ivBack before ivSetting, and both are
   * ImageViews, so swapping them would still compile but mix up the handles.
   */
  public FragmentMonitorTitleBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivSetting, MonitorTitleView mtvTraffic,
      RelativeLayout rlDeviceNameAndTraffic, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.mtvTraffic = mtvTraffic;
    this.rlDeviceNameAndTraffic = rlDeviceNameAndTraffic;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static FragmentMonitorTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of this layout. The component may be null.
   */
  @Deprecated
  public static FragmentMonitorTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMonitorTitleBarBinding)bind(component, view, R.layout.fragment_monitor_title_bar);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorTitleBarBinding)inflateInternal(inflater, R.layout.fragment_monitor_title_bar, root, attachToRoot, component);
  }

  /**
   * Null parent and no attach: the XML root's layout parameters are not applied and the caller
   * attaches the view.
   */
  @NonNull
  public static FragmentMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMonitorTitleBarBinding)inflateInternal(inflater, R.layout.fragment_monitor_title_bar, null, false, component);
  }
}
