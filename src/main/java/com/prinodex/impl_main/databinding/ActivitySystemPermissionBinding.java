package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

public abstract class ActivitySystemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final TextView tvTitle;

  public ActivitySystemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPermission,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPermission = rvPermission;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemPermissionBinding>inflateInternal(inflater, R.layout.activity_system_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySystemPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySystemPermissionBinding)bind(component, view, R.layout.activity_system_permission);
  }
}
