/*
 * Typed references to the rvDevice list and tvCancel text of setting_dialog_list_string. A binding
 * is obtained through inflateInternal with the default binding component, or by bind on an already
 * inflated view. SettingDialogListStringBindingImpl finds the two views by id and hands them over.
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

public abstract class SettingDialogListStringBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvCancel;

  public SettingDialogListStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static SettingDialogListStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SettingDialogListStringBinding>inflateInternal(inflater, R.layout.setting_dialog_list_string, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Nothing is attached; the caller adds the returned root.
   */
  @NonNull
  public static SettingDialogListStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes a view inflated from setting_dialog_list_string.
   */
  public static SettingDialogListStringBinding bind(@NonNull View view) {
    return (SettingDialogListStringBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_dialog_list_string);
  }
}
