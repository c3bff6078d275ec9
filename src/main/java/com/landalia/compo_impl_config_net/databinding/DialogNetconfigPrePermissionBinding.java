/*
 * Binds the netconfig pre-permission dialog layout and exposes a single FrameLayout field, flRoot,
 * set once by the constructor; the static inflate and bind methods resolve that layout by
 * R.layout.dialog_netconfig_pre_permission with the default binding component.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class DialogNetconfigPrePermissionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  public DialogNetconfigPrePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    // flRoot comes from slot 1 in the subclass, so it is a mapped child view separate from the
    // binding's own root at slot 0.
    this.flRoot = flRoot;
  }

  @NonNull
  public static DialogNetconfigPrePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogNetconfigPrePermissionBinding>inflateInternal(inflater, R.layout.dialog_netconfig_pre_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNetconfigPrePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNetconfigPrePermissionBinding bind(@NonNull View view) {
    return (DialogNetconfigPrePermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_netconfig_pre_permission);
  }
}
