/*
 * Wraps the item_clock_type layout, which exposes no views with ids, so the binding carries only
 * its root. Static factories either inflate the layout, optionally into a parent, or bind a view
 * already inflated from it, all through the default binding component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ItemClockTypeBinding extends ViewDataBinding {
  /**
   * There are no view references to store, so only the component, root and local field count go to
   * ViewDataBinding.
   */
  public ItemClockTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemClockTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemClockTypeBinding>inflateInternal(inflater, R.layout.item_clock_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClockTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from item_clock_type, because the cast relies on that.
   */
  public static ItemClockTypeBinding bind(@NonNull View view) {
    return (ItemClockTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_clock_type);
  }
}
