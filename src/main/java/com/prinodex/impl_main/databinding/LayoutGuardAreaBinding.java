package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutGuardAreaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clParent;

  public LayoutGuardAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
  }

  @NonNull
  public static LayoutGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGuardAreaBinding>inflateInternal(inflater, R.layout.layout_guard_area, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGuardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGuardAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGuardAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGuardAreaBinding)bind(component, view, R.layout.layout_guard_area);
  }
}
