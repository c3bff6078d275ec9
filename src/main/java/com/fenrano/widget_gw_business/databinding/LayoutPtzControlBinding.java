/*
 * Binding for layout_ptz_control that exposes no child views; it only links the inflated root to a
 * binding object, reached through getRoot. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a root that was
 * already inflated from this layout.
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

public abstract class LayoutPtzControlBinding extends ViewDataBinding {
  public LayoutPtzControlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no view fields to store; only the base state is set up.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPtzControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when the caller adds the view itself.
    return ViewDataBinding.<LayoutPtzControlBinding>inflateInternal(inflater, R.layout.layout_ptz_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPtzControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static LayoutPtzControlBinding bind(@NonNull View view) {
    // Expects a root that was inflated from layout_ptz_control.
    return (LayoutPtzControlBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ptz_control);
  }
}
