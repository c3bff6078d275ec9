package com.landalia.impl_dev_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_dev_list.R;

public abstract class LayoutDeviceFuntionBinding extends ViewDataBinding {
  public LayoutDeviceFuntionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDeviceFuntionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceFuntionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeviceFuntionBinding>inflateInternal(inflater, R.layout.layout_device_funtion, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeviceFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDeviceFuntionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceFuntionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDeviceFuntionBinding)bind(component, view, R.layout.layout_device_funtion);
  }
}
