/*
 * Declares the binding for the pre-permission dialog layout, whose one exposed view is a
 * GwPrePermissionView from this module's widget package. It is obtained by inflating
 * config_dialog_pre_permission or by binding to an already inflated view.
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
import com.gw.cp_config_net.widget.GwPrePermissionView;

public abstract class ConfigDialogPrePermissionBinding extends ViewDataBinding {

  @NonNull
  public final GwPrePermissionView permissionView;

  /**
   * Receives the permission view found by id in the generated subclass and stores it in the final
   * field.
   */
  public ConfigDialogPrePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GwPrePermissionView permissionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionView = permissionView;
  }

  @NonNull
  public static ConfigDialogPrePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigDialogPrePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigDialogPrePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the dialog layout into the given parent when attachToRoot is true, and returns the
    // binding made for its root.
    return ViewDataBinding.<ConfigDialogPrePermissionBinding>inflateInternal(inflater, R.layout.config_dialog_pre_permission, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ConfigDialogPrePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConfigDialogPrePermissionBinding>inflateInternal(inflater, R.layout.config_dialog_pre_permission, null, false, bindingComponent);
  }

  public static ConfigDialogPrePermissionBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigDialogPrePermissionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class is built for the view before it is cast here.
    return (ConfigDialogPrePermissionBinding)bind(bindingComponent, view, R.layout.config_dialog_pre_permission);
  }
}
