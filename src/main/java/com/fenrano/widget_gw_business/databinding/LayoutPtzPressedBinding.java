/*
 * Binding for layout_ptz_pressed that exposes no child views; the inflated root is reached through
 * getRoot. Both inflate overloads go through ViewDataBinding.inflateInternal with the default
 * binding component. bind wraps a root already inflated from this layout.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutPtzPressedBinding extends ViewDataBinding {
  public LayoutPtzPressedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Nothing beyond the base state is kept.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPtzPressedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when the caller attaches the view later.
    return ViewDataBinding.<LayoutPtzPressedBinding>inflateInternal(inflater, R.layout.layout_ptz_pressed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPtzPressedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static LayoutPtzPressedBinding bind(@NonNull View view) {
    // The view must come from layout_ptz_pressed.
    return (LayoutPtzPressedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ptz_pressed);
  }
}
