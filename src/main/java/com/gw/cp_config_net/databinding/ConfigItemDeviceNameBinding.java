/*
 * Holds the two views of the device-name item layout, the item container and its text view.
 * Bindings for config_item_device_name are created through the default binding component.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigItemDeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final View deviceNameItem;

  @NonNull
  public final TextView deviceTv;

  /**
   * The views come from the implementation's mapped bindings array, and _localFieldCount is its
   * observable field count.
   */
  public ConfigItemDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View deviceNameItem,
      TextView deviceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNameItem = deviceNameItem;
    this.deviceTv = deviceTv;
  }

  @NonNull
  public static ConfigItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ConfigItemDeviceNameBinding>inflateInternal(inflater, R.layout.config_item_device_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ConfigItemDeviceNameBinding bind(@NonNull View view) {
    // Binds an existing view, which has to be the root of config_item_device_name.
    return (ConfigItemDeviceNameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_item_device_name);
  }
}
