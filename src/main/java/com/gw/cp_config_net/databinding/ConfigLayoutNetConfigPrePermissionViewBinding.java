/*
 * Abstract binding type for the config_layout_net_config_pre_permission_view layout. It has no
 * view fields and only passes the binding component, root and local field count to
 * ViewDataBinding. The inflate overloads inflate that layout with the default binding component,
 * the one-argument form with no parent and no attachment, and bind wraps a view already inflated
 * from it.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigLayoutNetConfigPrePermissionViewBinding extends ViewDataBinding {
  public ConfigLayoutNetConfigPrePermissionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConfigLayoutNetConfigPrePermissionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ConfigLayoutNetConfigPrePermissionViewBinding>inflateInternal(inflater, R.layout.config_layout_net_config_pre_permission_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigLayoutNetConfigPrePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfigLayoutNetConfigPrePermissionViewBinding bind(@NonNull View view) {
    return (ConfigLayoutNetConfigPrePermissionViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_layout_net_config_pre_permission_view);
  }
}
