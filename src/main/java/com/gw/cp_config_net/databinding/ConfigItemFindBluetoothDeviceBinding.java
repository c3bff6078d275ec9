/*
 * Abstract binding type for the config_item_find_bluetooth_device layout. It exposes the layout's
 * connect button, device icon, divider view and device-name text as final fields, which the
 * constructor fills. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal with the default binding component, and bind wraps a view
 * already inflated from it. A concrete subclass performs the view lookups and hands the views to
 * this constructor.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigItemFindBluetoothDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final AppCompatImageView imgDevIcon;

  @NonNull
  public final View splitLine;

  @NonNull
  public final AppCompatTextView tvDevName;

  public ConfigItemFindBluetoothDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect,
      AppCompatImageView imgDevIcon,
      View splitLine,
      AppCompatTextView tvDevName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.imgDevIcon = imgDevIcon;
    this.splitLine = splitLine;
    this.tvDevName = tvDevName;
  }

  @NonNull
  public static ConfigItemFindBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ConfigItemFindBluetoothDeviceBinding>inflateInternal(inflater, R.layout.config_item_find_bluetooth_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigItemFindBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching, so the caller must add the
    // returned root view to a container itself.
    return inflate(inflater, null, false);
  }

  public static ConfigItemFindBluetoothDeviceBinding bind(@NonNull View view) {
    // The layout id passed here tells the binding library which generated binding class to create
    // for the given view.
    return (ConfigItemFindBluetoothDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_item_find_bluetooth_device);
  }
}
