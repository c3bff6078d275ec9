package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class DialogNetconfigPrePermissionBinding extends ViewDataBinding {
  @NonNull
  public final View flRoot;

  public DialogNetconfigPrePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
  }

  @NonNull
  public static DialogNetconfigPrePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNetconfigPrePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNetconfigPrePermissionBinding>inflateInternal(inflater, R.layout.dialog_netconfig_pre_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNetconfigPrePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNetconfigPrePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNetconfigPrePermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNetconfigPrePermissionBinding)bind(component, view, R.layout.dialog_netconfig_pre_permission);
  }
}
