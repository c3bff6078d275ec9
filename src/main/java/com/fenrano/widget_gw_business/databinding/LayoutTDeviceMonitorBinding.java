package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutTDeviceMonitorBinding extends ViewDataBinding {
  @NonNull
  public final View ballSelectBg;

  @NonNull
  public final ConstraintLayout clVideoBall;

  @NonNull
  public final ConstraintLayout clVideoNormal;

  @NonNull
  public final ConstraintLayout clVideoParent;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final View normalSelectBg;

  public LayoutTDeviceMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ballSelectBg,
      ConstraintLayout clVideoBall,
      ConstraintLayout clVideoNormal,
      ConstraintLayout clVideoParent,
      ImageView ivChange,
      View normalSelectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballSelectBg = ballSelectBg;
    this.clVideoBall = clVideoBall;
    this.clVideoNormal = clVideoNormal;
    this.clVideoParent = clVideoParent;
    this.ivChange = ivChange;
    this.normalSelectBg = normalSelectBg;
  }

  @NonNull
  public static LayoutTDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTDeviceMonitorBinding>inflateInternal(inflater, R.layout.layout_t_device_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTDeviceMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTDeviceMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTDeviceMonitorBinding)bind(component, view, R.layout.layout_t_device_monitor);
  }
}
