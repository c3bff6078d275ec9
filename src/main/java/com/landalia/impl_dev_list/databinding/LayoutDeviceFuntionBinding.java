/*
 * Declares the binding for layout_device_funtion, a layout with no named views and no variables,
 * so the binding carries nothing beyond its root. inflate builds the tree and binding together,
 * and bind wraps a tree already inflated from the same layout.
 */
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
    return ViewDataBinding.<LayoutDeviceFuntionBinding>inflateInternal(inflater, R.layout.layout_device_funtion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeviceFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceFuntionBinding bind(@NonNull View view) {
    return (LayoutDeviceFuntionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_device_funtion);
  }
}
