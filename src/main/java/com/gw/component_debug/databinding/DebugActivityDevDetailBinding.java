package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.component_debug.R;

public abstract class DebugActivityDevDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  public DebugActivityDevDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static DebugActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugActivityDevDetailBinding>inflateInternal(inflater, R.layout.debug_activity_dev_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DebugActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DebugActivityDevDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugActivityDevDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DebugActivityDevDetailBinding)bind(component, view, R.layout.debug_activity_dev_detail);
  }
}
