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

import com.prinodex.impl_main.R;

public abstract class LayoutMultiMonitorBinding extends ViewDataBinding {
  @NonNull
  public final View iotVideoView;

  @NonNull
  public final ImageView ivLoadBackground;

  @NonNull
  public final View loadErrorView;

  @NonNull
  public final View p2pView;

  @NonNull
  public final View panoView;

  @NonNull
  public final TextView tvContactName;

  public LayoutMultiMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iotVideoView,
      ImageView ivLoadBackground,
      View loadErrorView,
      View p2pView,
      View panoView,
      TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iotVideoView = iotVideoView;
    this.ivLoadBackground = ivLoadBackground;
    this.loadErrorView = loadErrorView;
    this.p2pView = p2pView;
    this.panoView = panoView;
    this.tvContactName = tvContactName;
  }

  @NonNull
  public static LayoutMultiMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiMonitorBinding>inflateInternal(inflater, R.layout.layout_multi_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMultiMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMultiMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMultiMonitorBinding)bind(component, view, R.layout.layout_multi_monitor);
  }
}
