/*
 * Binding for setting_dialog_item_list_string, whose layout exposes no views by id, so the binding
 * carries only its root. The inflate overloads build it from the layout with the default binding
 * component, and bind wraps a view already inflated from it.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_app_setting.R;

public abstract class SettingDialogItemListStringBinding extends ViewDataBinding {
  public SettingDialogItemListStringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingDialogItemListStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SettingDialogItemListStringBinding>inflateInternal(inflater, R.layout.setting_dialog_item_list_string, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and not attached; the caller places the returned root.
   */
  @NonNull
  public static SettingDialogItemListStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes the view was inflated from this same layout.
   */
  public static SettingDialogItemListStringBinding bind(@NonNull View view) {
    return (SettingDialogItemListStringBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_dialog_item_list_string);
  }
}
