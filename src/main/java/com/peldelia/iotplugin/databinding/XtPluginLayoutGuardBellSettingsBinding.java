/*
 * Holds typed references to the five id'd views of the guard-bell settings layout and gives static
 * ways to inflate it or bind an existing view from it. The five views include an
 * AppCompatImageView back button and a TextView for the background-permission notice. The plain
 * overloads fill in DataBindingUtil's default component. The deprecated overloads then pass
 * R.layout.xt_plugin_layout_guard_bell_settings to ViewDataBinding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginLayoutGuardBellSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View flRoot;

  /**
   * This is the only field typed as AppCompatImageView, so image methods can be called on the back
   * button without a cast.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  /**
   * Typed as plain View, so text or image calls need a cast.
   */
  @NonNull
  public final android.view.View tvFloatPermission;

  @NonNull
  public final android.view.View clBackPermission;

  /**
   * A TextView, so the background-permission notice text can be changed in place.
   */
  @NonNull
  public final android.widget.TextView tvBackPermissionNotice;

  /**
   * XtPluginLayoutGuardBellSettingsBindingImpl supplies these from slots 1 to 5, in this order.
   */
  public XtPluginLayoutGuardBellSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View flRoot,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      android.view.View tvFloatPermission,
      android.view.View clBackPermission,
      android.widget.TextView tvBackPermissionNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.tvFloatPermission = tvFloatPermission;
    this.clBackPermission = clBackPermission;
    this.tvBackPermissionNotice = tvBackPermissionNotice;
  }

  @NonNull
  public static XtPluginLayoutGuardBellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutGuardBellSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutGuardBellSettingsBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutGuardBellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutGuardBellSettingsBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_guard_bell_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutGuardBellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent means no parent layout params are produced, and the caller must attach
    // the root.
    return ViewDataBinding.<XtPluginLayoutGuardBellSettingsBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_guard_bell_settings, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutGuardBellSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from xt_plugin_layout_guard_bell_settings.
    return (XtPluginLayoutGuardBellSettingsBinding)bind(component, view, R.layout.xt_plugin_layout_guard_bell_settings);
  }
}
