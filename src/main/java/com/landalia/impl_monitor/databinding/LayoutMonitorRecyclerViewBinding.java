package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorRecyclerViewBinding extends ViewDataBinding {
  public LayoutMonitorRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMonitorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutMonitorRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_monitor_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorRecyclerViewBinding bind(@NonNull View view) {
    return (LayoutMonitorRecyclerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_recycler_view);
  }
}
