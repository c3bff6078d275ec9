/*
 * Typed references to the rvDevice list and tvCancel text of setting_dialog_keyboard_choose. The
 * inflate overloads build the layout with the default binding component, and bind wraps an already
 * inflated view. SettingDialogKeyboardChooseBindingImpl supplies both views, found by id.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.cp_app_setting.R;

public abstract class SettingDialogKeyboardChooseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvCancel;

  public SettingDialogKeyboardChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static SettingDialogKeyboardChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SettingDialogKeyboardChooseBinding>inflateInternal(inflater, R.layout.setting_dialog_keyboard_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns an unattached root for the caller to place.
   */
  @NonNull
  public static SettingDialogKeyboardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts to this type, so the view must come from setting_dialog_keyboard_choose.
   */
  public static SettingDialogKeyboardChooseBinding bind(@NonNull View view) {
    return (SettingDialogKeyboardChooseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_dialog_keyboard_choose);
  }
}
