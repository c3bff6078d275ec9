/*
 * Binding type for the item_setting_equity layout, which exposes no child views. It supplies only
 * the inflate and bind entry points, and the root stays reachable through ViewDataBinding.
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

public abstract class ItemSettingEquityBinding extends ViewDataBinding {
  /**
   * Takes only what ViewDataBinding needs, since there are no id-bearing views to keep.
   */
  public ItemSettingEquityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSettingEquityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemSettingEquityBinding>inflateInternal(inflater, R.layout.item_setting_equity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  public static ItemSettingEquityBinding bind(@NonNull View view) {
    // Resolves the binding for a view already inflated from item_setting_equity, keyed by that
    // layout id.
    return (ItemSettingEquityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_setting_equity);
  }
}
