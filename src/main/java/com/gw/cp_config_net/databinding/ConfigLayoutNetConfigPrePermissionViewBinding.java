package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigLayoutNetConfigPrePermissionViewBinding extends ViewDataBinding {
  public ConfigLayoutNetConfigPrePermissionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConfigLayoutNetConfigPrePermissionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigLayoutNetConfigPrePermissionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigLayoutNetConfigPrePermissionViewBinding>inflateInternal(inflater, R.layout.config_layout_net_config_pre_permission_view, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigLayoutNetConfigPrePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ConfigLayoutNetConfigPrePermissionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigLayoutNetConfigPrePermissionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigLayoutNetConfigPrePermissionViewBinding)bind(component, view, R.layout.config_layout_net_config_pre_permission_view);
  }
}
