/*
 * Typed entry point for the system-permission settings layout, which exposes no named views.
 * inflate and bind resolve R.layout.mine_activity_setting_sys_permission through the default
 * binding component.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public abstract class MineActivitySettingSysPermissionBinding extends ViewDataBinding {
  public MineActivitySettingSysPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MineActivitySettingSysPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the system-permission layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<MineActivitySettingSysPermissionBinding>inflateInternal(inflater, R.layout.mine_activity_setting_sys_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActivitySettingSysPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view is returned without being attached.
    return inflate(inflater, null, false);
  }

  public static MineActivitySettingSysPermissionBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from mine_activity_setting_sys_permission.
    return (MineActivitySettingSysPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mine_activity_setting_sys_permission);
  }
}
