package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public abstract class DebugActivityDevelopOptionsBinding extends ViewDataBinding {
  public DebugActivityDevelopOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DebugActivityDevelopOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugActivityDevelopOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugActivityDevelopOptionsBinding>inflateInternal(inflater, R.layout.debug_activity_develop_options, root, attachToRoot, component);
  }

  @NonNull
  public static DebugActivityDevelopOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DebugActivityDevelopOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugActivityDevelopOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DebugActivityDevelopOptionsBinding)bind(component, view, R.layout.debug_activity_develop_options);
  }
}
