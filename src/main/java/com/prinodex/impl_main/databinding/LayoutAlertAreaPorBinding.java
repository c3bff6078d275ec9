package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutAlertAreaPorBinding extends ViewDataBinding {
  public LayoutAlertAreaPorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAlertAreaPorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutAlertAreaPorBinding>inflateInternal(inflater, R.layout.layout_alert_area_por, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlertAreaPorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAlertAreaPorBinding bind(@NonNull View view) {
    return (LayoutAlertAreaPorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_alert_area_por);
  }
}
